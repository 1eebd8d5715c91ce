package garsatra.de.src.add_color

object EventColorController {
    
    // Selecting a color also makes it the current candidate
    var selectedEventColor: EventColor = availableColors[0]
        set(value) {
            selectedEventColorCandidate = value
            field = value
        }
    
    var selectedEventColorCandidate: EventColor = availableColors[0]
    
    var initialEventColor: EventColor = availableColors[0]
    
    // Default color and the selected one (or a fallback) first, then up to three other colors
    val featuredColors: List<EventColor> get() {
        val regularSelectedColor = selectedEventColor != availableColors[0]
        // With the default selected, index 3 stands in, so availableColors needs at least four
        // entries.
        val someOtherColor = if (regularSelectedColor) selectedEventColor else availableColors[3]
        // Selecting index 5 gives [0, 5, 1, 2, 3]; the default gives [0, 3, 1, 2, 4].
        return listOf(availableColors[0], someOtherColor) + availableColors
            .filter { it != availableColors[0] && it != someOtherColor }.take(3)
    }
    
    /**
     * Computed once at initialization; later selections don't update it unless reassigned.
     */
    var featuredColorsOnScreen = featuredColors
    
}
