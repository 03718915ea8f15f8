package ca.zalbezo.userapp.legacy.ui.helper

object MainTabOrder {

    /**
     * Mapping of a tab type to the position we want to display it in
     */
    private val tabTypeToPosition = hashMapOf<Int, Int>()

    /**
     * Gets the tab type based on the actual position in the UI
     */
    fun getTabTypeForPosition(position: Int): Int {
        // Linear scan over the map; if two tab types ever shared a position, whichever the hash
        // order yields first would win.
        val key = tabTypeToPosition.keys.find { tabTypeToPosition[it] == position }

        // -1 means no tab type is mapped to this position, including before loadTabData has run.
        return key ?: -1
    }

    /**
     * Loads mapping of default tab positions based on tab type
     */
    fun loadTabData() {
        // Cleared first so repeated loads never leave stale entries behind.
        tabTypeToPosition.clear()
        tabTypeToPosition[4] = 0
        tabTypeToPosition[0] = 1
        tabTypeToPosition[2] = 2
        tabTypeToPosition[3] = 3
        tabTypeToPosition[1] = 4
    }

    /**
     * Gets the position in the UI based on the tab type
     */
    fun getPositionForTabType(tabType: Int): Int {
        // -1 when the tab type is unknown or the mapping has not been loaded yet.
        return tabTypeToPosition.get(tabType) ?: -1
    }
}
