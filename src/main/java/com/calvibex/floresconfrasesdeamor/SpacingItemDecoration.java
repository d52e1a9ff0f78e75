/*
 * Pads each cell by half the gap on all four sides, so two neighbours together leave the whole
 * gap.
 */
package com.calvibex.floresconfrasesdeamor;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves the given space, in dp, between neighbouring cells. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	private final int halfSpace;

	public SpacingItemDecoration(Context context, float spaceDp) {
		// dp are turned into pixels, halved and rounded: 8 dp at density 2 gives 16 px, so 8 px
		// per side.
		halfSpace = Math.round(spaceDp * context.getResources().getDisplayMetrics().density / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
	}
}
