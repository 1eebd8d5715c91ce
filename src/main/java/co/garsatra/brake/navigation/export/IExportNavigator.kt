package co.garsatra.brake.navigation.export

/**
 *  This is the Navigation definition for the `export` feature.
 *
 *  It provides an interface for the subscribed activity to manage navigation.
 */
interface IExportNavigator {

    /**
     *  Navigate to the desired Tutorial page
     *
     *  @param url The URL of the tutorial page
     */
    fun navigateToTutorial(url: String) { TODO("not implemented") }
}
