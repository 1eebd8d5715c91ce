/*
 * Turns a section name string into a localized title through the injected string provider, and is
 * scoped as a singleton.
 */
package co.garsatra.splashdown.util.string

import co.garsatra.splashdown.R
import co.garsatra.track.util.provider.StringProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TitleProvider @Inject constructor(private val stringProvider: StringProvider) {
  fun getResource(resourceName: String?): String {
    // Only exact, case-sensitive matches of the three known names pick their own title; null or
    // any other name falls back to the unknown title.
    return when (resourceName) {
      "discover_categories_title" -> stringProvider.get(R.string.discover_categories_title)
      "discover_promoted_title" -> stringProvider.get(R.string.discover_promoted_title)
      "discover_bundesliga_title" -> stringProvider.get(R.string.discover_bundesliga_title)
      else -> stringProvider.get(R.string.discover_unknown_title)
    }
  }
}
