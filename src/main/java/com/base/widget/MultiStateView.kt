package com.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.base.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class MultiStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var mLoadingView: View? = null
    var mEmptyView: View? = null
    var mErrorView: View? = null
    private var loadingRes = -1
    private var emptyRes = -1
    private var errorRes = -1
    private var viewState = STATE_LOADING
    private var marginEnabled: Boolean = false
    private var marginTop: Int = 0
    private var stateListener: StateListener? = null


    init {
        initAttributes(attrs)
    }

    private fun initAttributes(set: AttributeSet?) {
        val a = context.obtainStyledAttributes(set, R.styleable.MultiStateView)
        loadingRes = a.getResourceId(R.styleable.MultiStateView_state_loadingView, -1)
        emptyRes = a.getResourceId(R.styleable.MultiStateView_state_emptyView, -1)
        errorRes = a.getResourceId(R.styleable.MultiStateView_state_errorView, -1)
        val index = a.getInt(R.styleable.MultiStateView_state_viewState, STATE_LOADING)

        if (loadingRes != -1) {
            setLoading(loadingRes)
        }
        if (emptyRes != -1) {
            setEmpty(emptyRes)
        }
        if (errorRes != -1) {
            setError(errorRes)
        }

        forceViewState(index)

        a.recycle()
    }

    fun forceViewState(state: Int) {
        viewState = state
        updateView()
    }

    fun setViewState(state: Int) {
        if (state != viewState) {
            viewState = state
            updateView()
        }
    }

    private fun updateView() {
        when (viewState) {
            STATE_LOADING -> {
                if (mLoadingView == null) {
                    return
                }
                this.visibility = View.VISIBLE
                mLoadingView?.visibility = View.VISIBLE
                mErrorView?.visibility = View.GONE
                mEmptyView?.visibility = View.GONE

                stateListener?.onLoading()
            }
            STATE_EMPTY -> {
                if (mEmptyView == null) {
                    return
                }
                this.visibility = View.VISIBLE
                mEmptyView?.visibility = View.VISIBLE
                mLoadingView?.visibility = View.GONE
                mErrorView?.visibility = View.GONE

                stateListener?.onEmpty()
            }
            STATE_ERROR -> {
                if (mErrorView == null) {
                    return
                }
                this.visibility = View.VISIBLE
                mErrorView?.visibility = View.VISIBLE
                mLoadingView?.visibility = View.GONE
                mEmptyView?.visibility = View.GONE

                stateListener?.onError()
            }
            else -> {
                this.visibility = View.GONE
                mLoadingView?.visibility = View.GONE
                mErrorView?.visibility = View.GONE
                mEmptyView?.visibility = View.GONE

                stateListener?.onContent()
            }
        }
    }

    fun setLayoutMargin(marginEnabled: Boolean, marTop: Int) {
        this.marginEnabled = marginEnabled
        this.marginTop = marTop
    }

    fun setLoading(obj: Any?) {
        if (mLoadingView?.parent != null) {
            removeView(mLoadingView)
        }

        if (obj is Int) {
            loadingRes = obj
            mLoadingView = LayoutInflater.from(context).inflate(loadingRes, null)
        } else if (obj is View) {
            mLoadingView = obj
        }
        mLoadingView?.let {
            setLayoutParams(it)
            it.visibility = if (viewState == STATE_LOADING) View.VISIBLE else View.GONE
            addView(it)
        }
    }

    fun setEmpty(obj: Any?) {
        if (mEmptyView?.parent != null) {
            removeView(mEmptyView)
        }

        if (obj is Int) {
            emptyRes = obj
            mEmptyView = LayoutInflater.from(context).inflate(emptyRes, null)
        } else if (obj is View) {
            mEmptyView = obj
        }

        mEmptyView?.let {
            setLayoutParams(it)
            it.visibility = if (viewState == STATE_EMPTY) View.VISIBLE else View.GONE
            addView(it)
        }
    }

    fun setError(obj: Any?) {
        if (mErrorView?.parent != null) {
            removeView(mErrorView)
        }

        if (obj is Int) {
            errorRes = obj
            mErrorView = LayoutInflater.from(context).inflate(errorRes, null)
        } else if (obj is View) {
            mErrorView = obj
        }

        mErrorView?.setOnClickListener {
            setViewState(MultiStateView.STATE_LOADING)
            stateListener?.onRetry()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        mErrorView?.let {
            setLayoutParams(it)
            it.visibility = if (viewState == STATE_ERROR) View.VISIBLE else View.GONE
            addView(mErrorView)
        }
    }

    fun setOnStateViewListener(listener : StateListener?){
        this.stateListener = listener;
    }

    private fun setLayoutParams(view: View) {
        if (!marginEnabled) {
            return
        }
        var params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.setMargins(0, marginTop, 0, 0)
        params.gravity = Gravity.TOP
        view.layoutParams = params
    }

    companion object {
        const val STATE_CONTENT = 0
        const val STATE_LOADING = 1
        const val STATE_EMPTY = 2
        const val STATE_ERROR = 3
    }

    interface StateListener{


        fun onError();
        fun onEmpty();
        fun onRetry();
        fun onContent();
        fun onLoading();

    }
}
