package theme

import app.theme.ColorPalette

/** Text colour of the empty-list messages. */
val emptyStateTextColor = ColorPalette.grey
