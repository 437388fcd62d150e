package de.calteto.android.domain.models.pagestates;

/**
 * The modules a page state lists. HomeFragment and PodcastDiscoverFragment switch on the ordinals,
 * so the order is fixed: 0 sponsored ad, 1 display ad, 6 featured, 7 podcast playlists, 8 home
 * module, 9-11 my recent / my favourite / local stations, 13 top stations, 16 new episodes of
 * favourites, 17 favourite podcasts, 18 recent podcasts, 19 trending podcasts, 20 top podcasts,
 * 22 podcasts of local stations, 23 podcast recommendations, 28 downloads, 31 highlights,
 * 36 tag languages, 37 tag categories. The other places hold the entries the page states name
 * and, where no file names one, entries named as in de.calteto.android.data.screen.Module.
 */
public enum Module {
	SPONSORED,
	DISPLAY_ADVERTISEMENT,
	ADVERTISEMENT_BTF,
	BANNER_PROMO,
	BANNER_PRIME,
	CONTINUE_EPISODE,
	FEATURED,
	PODCAST_PLAYLISTS,
	HOME_MODULE,
	STATIONS_MY_RECENTS,
	STATIONS_MY_FAVOURITES,
	STATIONS_LOCAL,
	STATIONS_RECOMMENDATIONS,
	STATIONS_TOP,
	ACTION_STATION_NO_FAVORITES,
	PODCAST_BUTTONS,
	PODCASTS_EPISODES_OF_FAVOURITES,
	PODCASTS_MY_FAVOURITES,
	PODCAST_RECENTS,
	PODCASTS_TRENDING,
	PODCASTS_TOP,
	ACTION_MODULE_MY_PODCASTS,
	PODCASTS_OF_LOCAL_STATIONS,
	PODCAST_RECOMMENDATIONS,
	PODCASTS_OF_FAVORITE_STATIONS,
	STATIONS_OF_FAMILY,
	STATIONS_SIMILAR,
	PODCASTS_SIMILAR,
	DOWNLOADS,
	PODCASTS_OF_STATION,
	EPISODES_OF_PODCAST,
	FIREBASE_HIGHLIGHTS,
	TAGS_TOPICS,
	TAGS_GENRES,
	TAGS_CITIES,
	TAGS_COUNTRIES,
	TAGS_LANGUAGES,
	TAGS_CATEGORIES
}
