/*
 * Turns an incoming Intent's URI into a triple of action, identifier and extra, then carries it
 * out on the activity held in the listener field. handleExternalAction reads the URI and three
 * boolean extras. Web-style schemes are resolved by getExternalDeepLinkAction and the custom
 * scheme is resolved by host, and both results go to handle, which switches on the action's
 * ordinal. The show* helpers, openStartPage and navigateToTarget navigate by first selecting a
 * bottom-navigation tab and then navigating inside that tab. Nothing is navigated while the
 * listener field is null.
 */
package app.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.oe0;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.calteto.android.domain.consts.DynamicPodcastListSystemName;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.TagType;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

import java.util.Objects;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import app.ui.base.BaseActivity;
import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import pages.PageTarget;
import tabs.TabHostFragment;

import logging.LogTree;
import logging.Logging;

import kotlin.Triple;



public final class DeepLinkHandler {

	/**
	 * Receiver of every navigation call. Most branches cast it to GetPodcastActivity and some to
	 * BaseActivity, so it must be an instance of the cast type on those paths.
	 */
	public DeepLinkEventListener activity;

	/**
	 * The intent must carry data, because requireNonNull throws otherwise. The parsed result
	 * always reaches handle, even when it is the unsupported triple.
	 */
	public final void handleExternalAction(Intent intent) {

		Uri uri = Objects.requireNonNull(intent.getData());
		boolean autoFavorite = intent.getBooleanExtra("BUNDLE_KEY_AUTO_FAVORITE", false);
		boolean autoStart = intent.getBooleanExtra("BUNDLE_KEY_AUTOSTART", false);
		// Ads default to allowed while autostart and auto-favorite default to off, so a bare
		// intent plays nothing automatically.
		boolean adAllowed = intent.getBooleanExtra("BUNDLE_KEY_IS_AD_ALLOWED", true);

		LogTree logger = Logging.logger;
		logger.tag("b");
		logger.verbose("handleExternalAction: uri = [%s], autoFavorite = [%s], autoStart = [%s], adAllowed = [%s]",
				uri, autoFavorite, autoStart, adAllowed);

		// Stays the unsupported triple if the scheme or host is empty, or if neither scheme branch
		// matches.
		Triple result = DeepLinkConstants.unsupportedAction;

		String scheme = uri.getScheme();
		String host = uri.getHost();
		String path = uri.getPath();

		if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
			boolean webUrl = "http".equals(scheme) || "https".equals(scheme) || "rdefreeapp".equals(scheme);
			DeepLinkAction deepLinkAction = DeepLinkAction.ACTION_PAGE;
			if (webUrl) {
				// All three web-style schemes are parsed the same way from host and path; the
				// scheme itself is not used further.
				result = getExternalDeepLinkAction(host, path);
			} else if ("radiode".equals(scheme) && !TextUtils.isEmpty(host) && !TextUtils.isEmpty(path) && !"/".equals(path)) {
				String identifier;
				// Strips the leading slash and one trailing slash, so "/abc/" and "/abc" both give
				// "abc". A path of just "/" is excluded above.
				if (path.endsWith("/")) {
					identifier = path.substring(1, path.length() - 1);
				} else {
					identifier = path.substring(1);
				}

				// An unknown host still yields a triple with ACTION_UNSUPPORTED, and the stripped
				// identifier is carried along to handle.
				switch (host) {
					case "station":
						deepLinkAction = DeepLinkAction.ACTION_STATION_DETAIL_APP_INDEXING;
						break;
					case "samsung.bixby.station":
						deepLinkAction = DeepLinkAction.ACTION_STATION_DETAIL_SAMSUNG_BIXBY;
						break;
					case "go_to_page":
						deepLinkAction = DeepLinkAction.ACTION_PAGE;
						break;
					default:
						deepLinkAction = DeepLinkAction.ACTION_UNSUPPORTED;
						break;
				}
				result = new Triple(deepLinkAction, identifier, null);
			}
		}

		logger.tag(DeepLinkConstants.TAG);
		logger.debug("actionSelector scheme = [%s], host = [%s], path = [%s] returned [%s]", scheme, host, path, result);

		// The casts assume the triple holds a DeepLinkAction followed by two Strings, which every
		// triple built in this class does.
		handle((DeepLinkAction) result.getFirst(), (String) result.getSecond(), (String) result.getThird(), autoStart, autoFavorite, adAllowed);
	}

	/**
	 * Maps a web deep link to an action.
	 *
	 * @param host the host of the link
	 * @param path the path of the link, e.g. /p/{podcast}/e/{episode}
	 * @return the selected action with its identifier and extra
	 */
	private Triple getExternalDeepLinkAction(String host, String path) {
		// Stays unsupported when the host has neither marker, and also when a switch case below
		// does not assign a result.
		Triple result = DeepLinkConstants.unsupportedAction;
		DeepLinkAction pageAction = DeepLinkAction.ACTION_PAGE;
		DeepLinkAction podcastAction = DeepLinkAction.ACTION_PODCAST_DETAIL;
		DeepLinkAction episodeAction = DeepLinkAction.ACTION_EPISODE_DETAIL;
		DeepLinkAction stationAction = DeepLinkAction.ACTION_STATION_DETAIL;
		String identifier = null;
		String extra = null;

		LogTree logger = Logging.logger;
		logger.debug("getExternalDeepLinkAction called with host = {%s}, path = {%s}", host, path);

		String formattedHost = host.trim().toLowerCase(Locale.ROOT);
		if (formattedHost.startsWith("www.")) {
			formattedHost = formattedHost.substring(4);
		}

		String target = null;
		// The "radio." marker is checked first. The second marker is looked up only if the first
		// is absent, and the marker position is kept in index.
		int index = formattedHost.lastIndexOf("radio.");
		if (index > -1) {
			target = "radio.";
		} else {
			index = formattedHost.lastIndexOf("getpodcast.");
			if (index > -1) {
				target = "getpodcast.";
			}
		}

		if (target != null) {
			String cleanedHost = null;
			// A marker after a subdomain means the subdomain is the identifier. For host
			// "rock.radio.xx", index is 5 and cleanedHost is "rock", giving a station action
			// unless the target is the second marker. In that case the result stays unsupported
			// and the path is ignored.
			if (index > 0) {
				cleanedHost = formattedHost.substring(0, index - 1);
				if (!target.equals("getpodcast.")) {
					result = new Triple(stationAction, cleanedHost, null);
				}
			} else {
				// a path consisting only of whitespace counts as empty
				boolean blankPath = true;
				if (path != null) {
					int length = path.length();
					int offset = 0;
					// Walks the path by code point so that supplementary characters are tested as
					// whole characters.
					while (offset < length) {
						int codePoint = path.codePointAt(offset);
						if (!Character.isWhitespace(codePoint)) {
							blankPath = false;
							break;
						}
						offset += Character.charCount(codePoint);
					}
				}

				// A null, blank or "/" path falls through to the open-home triple in the else
				// branch.
				if (!blankPath && !path.trim().equals("/")) {
					// Drops the leading slash before splitting. For example, "/p/abc/e/xyz" gives
					// [p, abc, e, xyz].
					String[] segments = path.substring(1).split("/");
					final Pattern pattern = Pattern.compile("(p|e|s|podcast|station|episode)");
					// Skips any prefix segments before the first known keyword. For example, [de,
					// podcast, foo] becomes [podcast, foo]. If no segment matches, the array is
					// left as it is.
					for (int i = 0, n = segments.length; i < n; i++) {
						if (pattern.matcher(segments[i]).matches()) {
							if (i != 0) {
								segments = Arrays.copyOfRange(segments, i, n);
							}
							break;
						}
					}

					// A keyword needs at least one following segment. For example, [p] alone, or a
					// single unmatched segment, is unsupported.
					if (segments.length < 2) {
						result = DeepLinkConstants.unsupportedAction;
					} else {
						logger.debug("getDeepLinkActionFromPath with target = {%s}, segments = %s", target, Arrays.toString(segments));
						switch (segments[0]) {
							case "station":
							case "s":
								if (!target.equals("getpodcast.")) {
									identifier = segments[1];
									result = new Triple(stationAction, identifier, null);
								}
								break;
							case "episode":
								// An episode needs both a podcast and an episode segment, which
								// are joined with an underscore. For example, [episode, a, b]
								// gives "a_b", and with only two segments the result stays
								// unsupported.
								if (segments.length >= 3) {
									identifier = segments[1] + "_" + segments[2];
									result = new Triple(episodeAction, identifier, null);
								}
								break;
							// "action" is not in the keyword pattern, so this case is reached only
							// when it is the first path segment and no segment matched the
							// pattern.
							case "action":
								logger.debug("getActionFromHardcoded with segments = {%s}", Arrays.toString(segments));

								identifier = segments[1];
								if (segments.length > 2) {
									extra = segments[2];
								}

								// Only these three identifiers give a result. Any other action
								// identifier leaves the link unsupported, and delete_ppid passes a
								// null identifier.
								if ("prime_promo".equals(identifier) || "prime_buy".equals(identifier)) {
									result = new Triple(pageAction, identifier, extra);
								} else if ("delete_ppid".equals(identifier)) {
									result = new Triple(DeepLinkAction.ACTION_DELETE_PPID, null, extra);
								}
								break;
							case "podcast":
								if (segments.length >= 3) {
									// e.g. podcast/{podcast_system_name}/{episode_system_name}
									identifier = segments[1] + "_" + segments[2];
									result = new Triple(episodeAction, identifier, null);
								} else {
									identifier = segments[1];
									result = new Triple(podcastAction, identifier, null);
								}
								break;
							case "e":
								identifier = segments[1];
								result = new Triple(episodeAction, identifier, null);
								break;
							case "p":
								// With four segments, [p, abc, e, xyz] picks "xyz". With three,
								// [p, abc, xyz] also picks "xyz". With two, the link opens podcast
								// "abc".
								if (segments.length >= 3) {
									// p/{podcast}/{episode} as the app shares it, or p/{podcast}/e/{episode}
									identifier = segments[segments.length >= 4 ? 3 : 2];
									result = new Triple(episodeAction, identifier, null);
								} else {
									identifier = segments[1];
									result = new Triple(podcastAction, identifier, null);
								}
								break;
							default:
								break;
						}
					}
				} else {
					result = new Triple(DeepLinkAction.ACTION_OPEN_HOME, null, null);
				}
			}
		}
		return result;
	}

	//----------------------------
	// Helper methods
	//----------------------------

	private void handle(DeepLinkAction action, String identifier, String extra, boolean autoStart, boolean autoFavorite, boolean adAllowed) {
		LogTree logger = Logging.logger;
		logger.tag("b");
		logger.debug("handle(): action = [%s], identifier = [%s], autoStart = [%s], adAllowed = [%s]", action, identifier, autoStart, adAllowed);

		// Without a listener every action is dropped silently.
		if (activity != null) {
			// cases are the ordinals of DeepLinkAction
			switch (action.ordinal()) {
				case 1:
					break;
				case 2:
					((BaseActivity) activity).handleDeepLinkAction();
					break;
				case 3:
				case 4:
				case 5:
					// nothing to do for these actions
					break;
				case 6:
				case 12:
					showPageWithTarget(identifier, extra);
					break;
				case 7:
					showCategory(identifier, TagType.STATION_GENRE);
					break;
				case 8:
					showCategory(identifier, TagType.STATION_COUNTRY);
					break;
				case 9:
					showCategory(identifier, TagType.STATION_CITY);
					break;
				case 10:
					showCategory(identifier, TagType.STATION_LANGUAGE);
					break;
				case 11:
					showCategory(identifier, TagType.STATION_TOPIC);
					break;
				case 13:
					if (activity == null) {
						break;
					}
					// A playlist id is rewritten before opening. For example, "playlist_42"
					// becomes "42PODCAST_PLAYLIST" and is opened as PODCAST_PLAYLIST.
					if (identifier.startsWith("playlist_")) {
						String playlistId = identifier.replaceFirst("playlist_", "") + "PODCAST_PLAYLIST";
						((GetPodcastActivity) activity).openPodcastById(playlistId, PlayableType.PODCAST_PLAYLIST, autoStart, autoFavorite, adAllowed);
						break;
					}
					((GetPodcastActivity) activity).openPodcastById(identifier, PlayableType.PODCAST, autoStart, autoFavorite, adAllowed);
					break;
				case 14:
					// Keeps only the part after the first slash, so "pod/ep" opens episode "ep".
					if (identifier != null && identifier.contains("/")) {
						// identifiers with a slash are a combination of podcast id and episode id
						String[] parts = identifier.split("/");
						identifier = parts[1];
					}
					DeepLinkEventListener listener = activity;
					if (listener != null) {
						GetPodcastActivity getPodcastActivity = (GetPodcastActivity) listener;
						// A null or blank episode id navigates nothing, and the tab is not
						// switched.
						if (identifier != null && !kotlin.text.StringsKt.isBlank(identifier)) {
							// The tab is selected in the bottom navigation before navigating, so
							// the destination opens on the visible tab.
							TabHostFragment tab = getPodcastActivity.getPodcastsTab();
							((BottomNavigationView) getPodcastActivity.getBinding().bottomNavigation).setSelectedItemId(tab.getMenuItemId());
							Bundle bundle = new Bundle();
							bundle.putString("BUNDLE_KEY_TITLE", "");
							bundle.putString("BUNDLE_KEY_PODCAST_EPISODE_ID", identifier);
							bundle.putBoolean("BUNDLE_KEY_AUTOSTART", autoStart);
							bundle.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", adAllowed);
							tab.navigate(R.id.nav_fragment_episode_detail, bundle, false);
						}
					}
					break;
				default:
					logger.tag("b");
					logger.warn("Cannot evaluate DeepLink, action = [%s], identifier = [%s]", action, identifier);
					break;
			}
		}
	}

	/**
	 * Resolves a page key from the identifier and navigates to it. The identifier must be non-null
	 * because it is split directly.
	 */
	private void showPageWithTarget(String identifier,
									String extra) {

		LogTree logger = Logging.logger;
		logger.tag("b");
		logger.verbose("showPageWithTarget called with: identifier = {%s}, extra = {%s}", identifier, extra);

		if (activity == null) return;

		String paramKey;
		String paramValue = null;

		// Splits at the first dot only. For example, "key.a.b" gives key "key" and value "a.b",
		// and "key" alone leaves paramValue null.
		String[] parts = identifier.split("\\.", 2);
		paramKey = parts[0];

		PageTarget page = (PageTarget) PageTarget.BY_KEY.get(paramKey);

		if (parts.length > 1) {
			paramValue = parts[1];
		}

		// An unknown key aborts with a warning before any navigation happens.
		if (page == null) {
			logger.tag("b");
			logger.warn("showPageWithTarget: no target found for identifier [%s], aborting", identifier);
			return;
		}

		// cases are the ordinals of PageTarget
		switch (page.ordinal()) {
			case 0:
			case 1:
				break;
			case 2: {
				GetPodcastActivity getPodcastActivity = (GetPodcastActivity) activity;
				TabHostFragment tab = getPodcastActivity.getPodcastsTab();
				((BottomNavigationView) getPodcastActivity.getBinding().bottomNavigation).setSelectedItemId(tab.getMenuItemId());
				tab.navigate(tab.getStartDestination(), null, false);
				break;
			}
			case 3: {
				BaseActivity baseActivity = (BaseActivity) activity;
				Bundle bundle = new Bundle();
				// The value after the dot is used as the web view URL, so it is null when the
				// identifier had no dot.
				bundle.putString("BUNDLE_KEY_URL", paramValue);
				bundle.putString("BUNDLE_KEY_TITLE", baseActivity.getString(R.string.survey_title));
				baseActivity.getCurrentTab().navigate(R.id.nav_fragment_webview, bundle, true);
				break;
			}
			case 4:
			case 5:
				break;
			case 6:
				((GetPodcastActivity) activity).openPodcastTop();
				break;
			case 7:
				showFavoritePage(paramValue);
				break;
			case 8:
				break;
			case 9: {
				GetPodcastActivity getPodcastActivity = (GetPodcastActivity) activity;
				TabHostFragment tab = getPodcastActivity.getPodcastsTab();
				((BottomNavigationView) getPodcastActivity.getBinding().bottomNavigation).setSelectedItemId(tab.getMenuItemId());
				tab.navigate(R.id.nav_fragment_getpodcast_discover_host, null, false);
				break;
			}
			case 10: {
				DeepLinkEventListener listener = activity;
				if (listener == null) {
					break;
				}
				// Without a value, the full category overview opens on the podcasts tab. A
				// "CATEGORY_" value opens that tag directly, and any other non-blank value opens a
				// dynamic podcast list by system name.
				if (paramValue == null) {
					GetPodcastActivity getPodcastActivity = (GetPodcastActivity) listener;
					String title = getPodcastActivity.getString(R.string.list_title_tag_podcast_category);
					Bundle bundle = oe0.k("BUNDLE_KEY_TITLE", title);
					bundle.putInt("BUNDLE_KEY_TAG_TYPE", TagType.PODCAST_CATEGORY.ordinal());
					TabHostFragment tab = getPodcastActivity.getPodcastsTab();
					((BottomNavigationView) getPodcastActivity.getBinding().bottomNavigation).setSelectedItemId(tab.getMenuItemId());
					tab.navigate(R.id.nav_fragment_tag_full, bundle, false);
					break;
				}
				if (paramValue.startsWith("CATEGORY_")) {
					((GetPodcastActivity) activity).openTagDetail(TagType.PODCAST_CATEGORY, paramValue, null);
					break;
				}
				GetPodcastActivity getPodcastActivity = (GetPodcastActivity) activity;
				// A blank value such as "key. " aborts with a warning and no navigation.
				if (kotlin.text.StringsKt.isBlank(paramValue)) {
					logger.tag("GetPodcastActivity");
					logger.warn("openPodcastListBySystemName: invalid systemName [%s], aborting", paramValue);
					break;
				}
				DynamicPodcastListSystemName systemName = new DynamicPodcastListSystemName(paramValue);
				Bundle bundle = new Bundle();
				bundle.putString("BUNDLE_KEY_TITLE", null);
				bundle.putParcelable("BUNDLE_KEY_SYSTEM_NAME", systemName);
				TabHostFragment tab = getPodcastActivity.getPodcastsTab();
				((BottomNavigationView) getPodcastActivity.getBinding().bottomNavigation).setSelectedItemId(tab.getMenuItemId());
				tab.navigate(R.id.nav_fragment_podcast_default_full, bundle, false);
				break;
			}
			case 11:
				((GetPodcastActivity) activity).openTagDetail(TagType.STATION_GENRE, paramValue, null);
				break;
			case 12:
				((GetPodcastActivity) activity).openTagDetail(TagType.STATION_TOPIC, paramValue, null);
				break;
			case 13:
				((GetPodcastActivity) activity).openTagDetail(TagType.STATION_LANGUAGE, paramValue, null);
				break;
			case 14:
				((GetPodcastActivity) activity).openTagDetail(TagType.STATION_COUNTRY, paramValue, null);
				break;
			case 15:
				((GetPodcastActivity) activity).openTagDetail(TagType.STATION_CITY, paramValue, null);
				break;
			default:
				break;
		}
	}

	/**
	 * Opens a page in the favorites tab chosen by subTarget. A null subTarget or a missing
	 * listener only logs a warning.
	 */
	private void showFavoritePage(String subTarget) {
		LogTree logger = Logging.logger;

		if (subTarget != null && activity != null) {
			switch (subTarget) {
				case "podcast_playlist": {
					GetPodcastActivity getPodcastActivity = (GetPodcastActivity) activity;
					TabHostFragment tab = getPodcastActivity.getFavoritesTab();
					((BottomNavigationView) getPodcastActivity.getBinding().bottomNavigation).setSelectedItemId(tab.getMenuItemId());
					tab.navigate(R.id.nav_fragment_episode_playlist_full, null, false);
					break;
				}
				case "newest_podcast_episodes": {
					GetPodcastActivity getPodcastActivity = (GetPodcastActivity) activity;
					Bundle bundle = m4_2.c(StaticPodcastListSystemName.PODCASTS_MY_NEW_EPISODES, false,
							getPodcastActivity.getString(R.string.list_title_default_episodes_of_favorites));
					TabHostFragment tab = getPodcastActivity.getFavoritesTab();
					((BottomNavigationView) getPodcastActivity.getBinding().bottomNavigation).setSelectedItemId(tab.getMenuItemId());
					tab.navigate(R.id.nav_fragment_episodes_of_favorite_podcasts_full, bundle, false);
					break;
				}
				case "podcasts": {
					GetPodcastActivity getPodcastActivity = (GetPodcastActivity) activity;
					TabHostFragment tab = getPodcastActivity.getFavoritesTab();
					((BottomNavigationView) getPodcastActivity.getBinding().bottomNavigation).setSelectedItemId(tab.getMenuItemId());
					tab.navigate(tab.getStartDestination(), null, false);
					break;
				}
				case "podcast_favorites": {
					GetPodcastActivity getPodcastActivity = (GetPodcastActivity) activity;
					TabHostFragment tab = getPodcastActivity.getFavoritesTab();
					((BottomNavigationView) getPodcastActivity.getBinding().bottomNavigation).setSelectedItemId(tab.getMenuItemId());
					tab.navigate(R.id.nav_fragment_podcast_favorites_full, null, false);
					break;
				}
				// These sub-targets are accepted but cause no navigation.
				case "station_favorites":
				case "stations":
					break;
				case "downloads":
					((GetPodcastActivity) activity).openDownloadsPage();
					break;
				default:
					logger.tag("b");
					logger.warn("showFavoritePage unknown subTarget = [%s]", subTarget);
					break;
			}
		} else {
			logger.tag("b");
			logger.warn("showFavoritePage: unable to go to subTarget = [%s]", subTarget);
		}
	}

	/**
	 * The identifier must be "parent/tag" with a non-empty parent, because array[1] and
	 * substring(0, 1) throw otherwise.
	 */
	public final void showCategory(String identifier, TagType tagType) {
		LogTree logger = Logging.logger;
		logger.tag("b");
		logger.verbose("showCategory called with: identifier = [%s], type = [%s]", identifier, tagType);

		if (activity == null) return;

		// Capitalises only the parent, using the default locale. For example, "rock/classic" opens
		// parent "Rock" with tag "classic".
		final String[] array = identifier.split("/");
		String parentTag = array[0];
		String tagName = array[1];
		// cap first letter
		parentTag = parentTag.substring(0, 1).toUpperCase(Locale.getDefault()) + parentTag.substring(1);
		((GetPodcastActivity) activity).openTagDetail(tagType, parentTag, tagName);
	}

	/**
	 * Selects the home tab and navigates to its start destination, passing the given bundle, which
	 * may be null.
	 */
	public final void openStartPage(Bundle bundle) {
		DeepLinkEventListener listener = activity;
		if (listener != null) {
			GetPodcastActivity getPodcastActivity = (GetPodcastActivity) listener;
			TabHostFragment tab = getPodcastActivity.getHomeTab();
			((BottomNavigationView) getPodcastActivity.getBinding().bottomNavigation).setSelectedItemId(tab.getMenuItemId());
			tab.navigate(tab.getStartDestination(), bundle, true);
		}
	}

	/**
	 * Navigates to the screen belonging to the given NavigationTarget.
	 *
	 * @param target the NavigationTarget e.g. SEARCH
	 * @param extra  extra data, used as the selected tag for STATION_NEWS
	 */
	public final void navigateToTarget(NavigationTarget target,
									   String extra) {

		// Each target checks the listener itself. SEARCH goes through openStartPage, which has its
		// own check.
		switch (target) {
			case SEARCH:
				openStartPage(null);
				break;
			case PRIME_LAYER:
				if (activity != null) {
					((BaseActivity) activity).startActivity(OnboardingActivity.primeLayerIntent((BaseActivity) activity));
				}
				break;
			case PODCAST_TOP:
				if (activity != null) {
					((GetPodcastActivity) activity).openPodcastTop();
				}
				break;
			case PODCAST_FAVORITES:
				if (activity != null) {
					GetPodcastActivity getPodcastActivity = (GetPodcastActivity) activity;
					TabHostFragment tab = getPodcastActivity.getFavoritesTab();
					((BottomNavigationView) getPodcastActivity.getBinding().bottomNavigation).setSelectedItemId(tab.getMenuItemId());
					tab.navigate(R.id.nav_fragment_podcast_favorites_full, null, false);
				}
				break;
			case EPISODE_DOWNLOADS:
				if (activity != null) {
					((GetPodcastActivity) activity).openDownloadsPage();
				}
				break;
			case EPISODE_PLAYLIST:
				if (activity != null) {
					GetPodcastActivity getPodcastActivity = (GetPodcastActivity) activity;
					TabHostFragment tab = getPodcastActivity.getFavoritesTab();
					((BottomNavigationView) getPodcastActivity.getBinding().bottomNavigation).setSelectedItemId(tab.getMenuItemId());
					tab.navigate(R.id.nav_fragment_episode_playlist_full, null, false);
				}
				break;
			// Only this target uses extra, as the tag name under the "news" topic parent.
			case STATION_NEWS:
				if (activity != null) {
					((GetPodcastActivity) activity).openTagDetail(TagType.STATION_TOPIC, "news", extra);
				}
				break;
			default:
				break;
		}

	}
}
