package app.player

import app.player.adapters.PlayerOptionAdapter

/** Whoever shows the player's option list (PlayerOptionAdapter) and acts on the option picked. */
interface PlayerOptionSource : PlayerOptionAdapter.OptionSelectListener
