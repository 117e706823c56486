/*
 * Shows a full-area error state that toggles between a refresh button and a loading indicator,
 * with a main and a small message line. The child views are looked up only when inflation
 * finishes, so the show, hide, text and listener methods depend on the view being inflated from a
 * layout that contains those ids.
 */
package com.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.R;

public class CommonErrorView extends FrameLayout {

	private View refreshButton;
	private View loadingView;
	private TextView errorText, errorSmallText;

	public CommonErrorView(Context context) {
		super(context);
	}

	public CommonErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children are looked up here rather than in the constructors because they exist only once
		// the layout's children have been inflated.
		refreshButton = findViewById(R.id.btn_refresh);
		loadingView = findViewById(R.id.loading_view);
		errorText = findViewById(R.id.tv_error);
		errorSmallText = findViewById(R.id.tv_error_small);
	}

	public void setRefreshClickListener(View.OnClickListener listener) {
		refreshButton.setOnClickListener(listener);
	}

	public void showLoading() {
		this.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the button's space, so the layout does not shift when the button and the
		// loading view swap.
		refreshButton.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
	}

	public void showRefresh() {
		this.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
	}

	public void hideError() {
		loadingView.clearAnimation();
		this.setVisibility(View.INVISIBLE);
	}

	public void setErrorText(String normal, String small) {
		// A null or empty string leaves the current text in place, so either line can be updated
		// on its own.
		if (!TextUtils.isEmpty(normal))
			errorText.setText(normal);
		if (!TextUtils.isEmpty(small))
			errorSmallText.setText(small);
	}

	public void reset() {
	}
}
