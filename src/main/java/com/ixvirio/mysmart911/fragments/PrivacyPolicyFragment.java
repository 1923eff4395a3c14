/*
 * Shows a web page in a WebView. The URL and the JavaScript switch come from navigation arguments,
 * read lazily through PrivacyPolicyArgumentsGetter. onViewCreated configures the settings, starts
 * the load and shows a loading overlay, which the WebViewClient hides once the page finishes. The
 * binding exists from onCreateView until onDestroyView clears it.
 */
package com.ixvirio.mysmart911.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;

import app.databinding.PrivacyPolicyBinding;
import app.navigation.PrivacyPolicyFragmentArgs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PrivacyPolicyFragment extends BaseFragment {
	private PrivacyPolicyBinding binding;
	/**
	 * The arguments are parsed into PrivacyPolicyFragmentArgs on the first getValue and reused
	 * after that.
	 */
	private final NavArgsLazy argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(PrivacyPolicyFragmentArgs.class), new PrivacyPolicyArgumentsGetter(this));
	private final WebViewClient webViewClient = new WebViewClient() {
		@Override
		public void onPageFinished(WebView view, String url) {
			// The page can finish after onDestroyView has cleared the binding, so the overlay is
			// hidden only while a binding still exists.
			PrivacyPolicyBinding currentBinding = PrivacyPolicyFragment.this.binding;
			if (currentBinding != null) {
				currentBinding.loadingView.getRoot().setVisibility(View.GONE);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view,WebResourceRequest request) {
			// Returning false lets the WebView load each link the user follows by itself instead
			// of handing it to another app.
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}
	};

	private final PrivacyPolicyFragmentArgs getViewModel() {
		return (PrivacyPolicyFragmentArgs)this.argsLazy.getValue();
	}

	private final PrivacyPolicyBinding getBinding() {
		PrivacyPolicyBinding currentBinding = this.binding;
		Intrinsics.checkNotNull(currentBinding);
		return currentBinding;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		WebView webView = this.getBinding().webView;
		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// File and content access are off, and JavaScript runs only when the arguments enable it.
		settings.setAllowFileAccess(false);
		settings.setJavaScriptEnabled(this.getViewModel().isJavaScriptEnabled());
		settings.setAllowContentAccess(false);
		settings.setUseWideViewPort(false);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		webView.setWebViewClient(this.webViewClient);
		webView.loadUrl(this.getViewModel().getUrl());
		// The overlay is shown right after loadUrl starts the load, and onPageFinished hides it
		// again.
		this.getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		this.binding = PrivacyPolicyBinding.inflate(inflater, container, false);
		ConstraintLayout root = this.getBinding().getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
		return (View)root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the binding here means getBinding fails after the view is gone, and the
		// page-finished callback skips its update.
		this.binding = null;
	}
}
