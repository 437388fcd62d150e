/*
 * Shows one URL from its arguments in a WebView below a toolbar and wipes web storage and cookies
 * when the view goes away. onCreateView inflates the layout and assembles a ContentBinding by
 * hand, failing fast with the resource name of the first missing child; the toolbar accessors then
 * read the nested toolbar binding. onViewCreated sets the title and WebView client, skips null or
 * all-whitespace URLs and loads the rest. binding is only valid between onCreateView and
 * onDestroyView.
 */
package de.calteto.android.appbase.ui.fragment.web;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dispatch.ContentBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.calteto.android.appbase.ui.fragment.ToolbarFragment;
import de.calteto.getpodcast.R;

import logging.Logger;
import logging.Logging;

import util.ViewBindings;

import webclient.CustomWebViewClient;

public class CustomWebViewFragment extends ToolbarFragment {
	/**
	 * Holds the CoordinatorLayout as root, the nested toolbar binding as first and the WebView as
	 * second; null after onDestroyView.
	 */
	public ContentBinding binding;

	@Override
	public final void readArguments( Bundle arguments ) {
		super.readArguments( arguments );

		// Keeping the bundle as this fragment's arguments lets onViewCreated read the title and
		// URL back through getArguments.
		setArguments( arguments );
	}

	@Override
	public final View getContentView2() {
		// In the nested toolbar binding, first is the AppBarLayout, second the Toolbar and third
		// the title TextView.
		return (AppBarLayout) ( (ContentBinding) binding.first ).first;
	}
	@Override
	public final TextView createTitleView() {
		return (TextView) ( (ContentBinding) binding.first ).third;
	}
	@Override
	public final Toolbar createToolbar() {
		return (Toolbar) ( (ContentBinding) binding.first ).second;
	}
	@Nullable
	@Override
	public final View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
	{
		View content = inflater.inflate(R.layout.fragment_web_view, container, false);
		// missingId follows the lookup in progress, so the exception names whichever view failed
		// first: include_toolbar, then web_view, then web_view_progressBar.
		int missingId = R.id.include_toolbar;
		View toolbarView = ViewBindings.findChildViewById(R.id.include_toolbar, content);
		if (toolbarView != null) {
			ContentBinding toolbarBinding = ContentBinding.bind(toolbarView);
			missingId = R.id.web_view;
			WebView webView = (WebView) ViewBindings.findChildViewById(R.id.web_view, content);
			if (webView != null) {
				missingId = R.id.web_view_progressBar;
				CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(R.id.web_view_progressBar, content);
				if (progressIndicator != null) {
					this.binding = new ContentBinding((CoordinatorLayout) content, toolbarBinding, webView, progressIndicator, 13);
					return (CoordinatorLayout) binding.root;
				}
			}
		}
		String resourceName = content.getResources().getResourceName(missingId);
		// Throwing here makes a layout without these children fail at creation instead of later
		// when onViewCreated dereferences binding.
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onDestroyView() {
		// WebStorage and CookieManager are app-wide singletons, so this clears data for every
		// WebView in the process, not only this one.
		WebStorage.getInstance().deleteAllData();
		// A null callback means the removal result is not reported; flush then writes the emptied
		// cookie store to disk.
		CookieManager.getInstance().removeAllCookies(null);
		CookieManager.getInstance().flush();

		super.onDestroyView();

		// Dropping the reference lets the destroyed view hierarchy be collected while the fragment
		// itself lives on.
		this.binding = null;
	}

	@Override
	public final void onViewCreated( @NonNull View view,
							   @Nullable Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );

		// A missing bundle or key passes a null title to setToolbarTitle.
		String title = getArguments() != null ? getArguments().getString( "BUNDLE_KEY_TITLE" ) : null;
		setToolbarTitle( title );

		( (WebView) binding.second ).setVerticalScrollBarEnabled( true );
		( (WebView) binding.second ).setHorizontalScrollBarEnabled( false );
		( (WebView) binding.second ).setWebViewClient( new CustomWebViewClient( this ) );

		String url = getArguments() != null ? getArguments().getString( "BUNDLE_KEY_URL" ) : null;
		if(url != null) {
			String urlFinal = url;
			// only load urls that contain a non-whitespace character
			boolean blank = true;
			int length = url.length();
			int index = 0;
			while (index < length) {
				// Advancing by Character.charCount tests a surrogate pair as one code point; a URL
				// of two spaces stays blank, while a space followed by a letter stops the scan at
				// index 1.
				int codePoint = url.codePointAt(index);
				if (!Character.isWhitespace(codePoint)) {
					blank = false;
					break;
				}
				index += Character.charCount(codePoint);
			}
			if (!blank) {
				WebSettings settings;
				settings = ( (WebView) binding.second ).getSettings();
				// File access is off for every page, and JavaScript is enabled only when the URL
				// host is that domain or one of its subdomains; otherwise it keeps the WebView
				// default, which is off.
				settings.setAllowFileAccess( false );
				// A URL without a host, such as a bare path, gives null here and leaves JavaScript
				// off; for a host, shop.maze.co matches while xmaze.co does not, because the
				// suffix test includes the leading dot.
				String host = Uri.parse(url).getHost();
				if(host != null && (host.equals("maze.co") || host.endsWith(".maze.co"))) {
					settings.setJavaScriptEnabled(true);
				}

				Logger logger = Logging.logger;
				logger.tag( "CustomWebViewFragment" );
				logger.info( "Loading WebView for url [%s]", urlFinal );
				( (WebView) binding.second ).loadUrl(urlFinal);
			}
		}
	}

}
