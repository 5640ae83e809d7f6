package com.velbevel.devplayer.activities

/** Ads of the dashboard. This build shows no ads: every ad container (rlAds) stays hidden. */
class AdHelper
