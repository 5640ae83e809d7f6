#!/usr/bin/env python3
"""Writes the stand-in art of src/main/res: one solid shape for each image the recovered sources
name but do not hold (the app's own art is not part of them). Icons get a size, backgrounds none;
a control's states get different colours; what the code means to be clear is not written here.
sorrygif is loaded with Glide's asGif(), so it is a GIF file: one colour, 120 x 120.
Run from the project root: python3 tools/stand_in_art.py"""
import os, struct

RES = "src/main/res"
SELECTED, UNSELECTED = "#FFFFA000", "#FF9E9E9E"

# name: (what it is, shape, colour, size in dp or None for a background)
ART = {
    # dashboard bottom bar and the local player's tabs: selected / not selected
    **{f"ic_{t}_selected": ("selected tab", "oval", SELECTED, 24) for t in ("home", "movies", "series", "live", "playlist", "video", "audio")},
    **{f"ic_{t}_unselected": ("tab not selected", "rectangle", UNSELECTED, 24) for t in ("home", "movies", "series", "live", "playlist", "video", "audio", "menu")},
    "ic_menu": ("selected tab", "oval", SELECTED, 24),
    # the dashboard menu's rows
    "ic_running_man": ("menu: sports guide", "rectangle", "#FF43A047", 24),
    "ic_catch_up": ("menu: catch up", "rectangle", "#FF8E24AA", 24),
    "ic_radio": ("menu: radio", "rectangle", "#FFE53935", 24),
    "ic_data_flow": ("menu: settings", "rectangle", "#FF546E7A", 24),
    "ic_refresh": ("menu: refresh", "rectangle", "#FF1E88E5", 24),
    "ic_player_setting": ("menu: player selection", "rectangle", "#FF00ACC1", 24),
    "ic_password": ("menu: parental control; a locked category", "rectangle", "#FFD81B60", 24),
    "ic_unlock": ("a category not locked", "rectangle", "#FF7CB342", 24),
    "ic_folder_nav": ("menu: local media", "rectangle", "#FFFDD835", 24),
    "ic_record": ("menu: recording; its notification", "rectangle", "#FFF4511E", 24),
    "ic_download_small": ("menu: downloads", "rectangle", "#FF3949AB", 24),
    "ic_play_playlist_nav": ("menu: playlist", "rectangle", "#FF00897B", 24),
    "ic_play_accent": ("menu: external player", "rectangle", "#FFFFA000", 24),
    "ic_theme": ("menu: themes", "rectangle", "#FFAB47BC", 24),
    "ic_language": ("menu: language", "rectangle", "#FF26A69A", 24),
    "ic_motor": ("menu: speed test", "rectangle", "#FFEF6C00", 24),
    "ic_local_backup": ("menu: backup", "rectangle", "#FF5C6BC0", 24),
    "ic_information_white": ("menu: about", "rectangle", "#FFFFFFFF", 24),
    "ic_delete_nav": ("menu: clear data", "rectangle", "#FFC62828", 24),
    "ic_logout_gray": ("menu: logout", "rectangle", "#FF9E9E9E", 24),
    # CustomToast's icons, each on its own toast colour
    "ic_right_tick": ("success toast", "oval", "#FFC8E6C9", 24),
    "ic_error": ("error toast", "oval", "#FFFFCDD2", 24),
    "ic_alert": ("warning toast", "oval", "#FF212121", 24),
    "ic_information": ("information toast", "oval", "#FFBBDEFB", 24),
    # the stream list's buttons and their states
    "ic_grid_epg": ("view type: grid with guide", "rectangle", "#FF26C6DA", 24),
    "ic_grid_view": ("view type: grid", "rectangle", "#FF9CCC65", 24),
    "ic_list_view": ("view type: list", "rectangle", "#FFFFCA28", 24),
    "ic_search": ("search closed", "oval", "#FF42A5F5", 24),
    "ic_cancel": ("search open", "oval", "#FFEF5350", 24),
    "ic_cross": ("small view", "rectangle", "#FFFF7043", 24),
    # password field, profile rows
    "ic_eye": ("password shown", "oval", "#FF4FC3F7", 24),
    "ic_eye_hide": ("password hidden", "oval", "#FF78909C", 24),
    "ic_playlist_white": ("active M3U profile", "rectangle", "#FFFFFFFF", 24),
    "ic_playlist_black": ("M3U profile", "rectangle", "#FF757575", 24),
    "ic_profile_eyes_white": ("active Xtream profile", "oval", "#FFFFFFFF", 24),
    "ic_profile_eyes": ("Xtream profile", "oval", "#FF757575", 24),
    # players
    "ic_play": ("play", "oval", "#FF66BB6A", 24),
    "ic_pause": ("pause", "rectangle", "#FFFFCA28", 24),
    "ic_volume": ("volume", "rectangle", "#FFE0E0E0", 24),
    "ic_volume_up_white_36dp": ("volume", "rectangle", "#FFFFFFFF", 36),
    "ic_volume_mute": ("volume muted", "rectangle", "#FFE53935", 24),
    "ic_app_logo": ("a channel without a logo", "rectangle", "#FF607D8B", 48),
    # backgrounds: the chosen row, the local player's tabs, the backdrop shadow of each theme
    "channel_item_bg": ("the chosen row", "rectangle", "#FF3949AB", None),
    "shape_drawer_left_sold": ("videos tab chosen", "rectangle", "#FF00897B", None),
    "shape_drawer_right_sold": ("audio tab chosen", "rectangle", "#FF00897B", None),
    "shape_drawer_left": ("videos tab", "rectangle", "#FF37474F", None),
    "shape_drawer_right": ("audio tab", "rectangle", "#FF37474F", None),
    **{f"theme_{n}_{k}": (f"theme {n}: the shadow over backdrops", "rectangle", c, None)
       for n, c in (("one", "#66000000"), ("two", "#66311B92"), ("three", "#660D47A1"), ("four", "#661B5E20"))
       for k in ("shadow", "side_shadow")},
}

NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'

def shape(shape, colour, size, indent=""):
    lines = [f'{indent}<shape {NS} android:shape="{shape}">' if not indent else f'{indent}<shape android:shape="{shape}">',
             f'{indent}    <solid android:color="{colour}" />']
    if shape == "rectangle":
        lines.append(f'{indent}    <corners android:radius="{4 if size else 0}dp" />')
    if size:
        lines.append(f'{indent}    <size android:width="{size}dp" android:height="{size}dp" />')
    return lines + [f"{indent}</shape>"]

def write(path, comment, body):
    with open(path, "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n')
        f.write(f"<!-- Stand-in art ({comment}): one solid shape; the app's own art is not in the sources. -->\n")
        f.write("\n".join(body) + "\n")

for name, (what, kind, colour, size) in ART.items():
    write(f"{RES}/drawable/{name}.xml", what, shape(kind, colour, size))

write(f"{RES}/mipmap/ic_launcher.xml", "the app's icon", shape("rectangle", SELECTED, 48))

# the radio buttons' mark: checked / not checked
write(f"{RES}/drawable/radio_selector.xml", "a radio button's mark, checked or not",
      [f"<selector {NS}>", '    <item android:state_checked="true">'] + shape("oval", SELECTED, 20, "        ")
      + ["    </item>", "    <item>"] + shape("oval", "#FF616161", 20, "        ") + ["    </item>", "</selector>"])

def gif(path, w, h, rgb):
    # GIF89a, 2-colour table, every pixel colour 0; LZW with 3-bit codes and a clear code before
    # every second pixel, so that the code width never grows
    bits, nbits, out = 0, 0, bytearray()
    def code(c):
        nonlocal bits, nbits
        bits |= c << nbits; nbits += 3
        while nbits >= 8:
            out.append(bits & 0xFF); bits >>= 8; nbits -= 8
    for i in range(w * h):
        if i % 2 == 0:
            code(4)
        code(0)
    code(5)
    if nbits:
        out.append(bits & 0xFF)
    data = b"".join(bytes([len(out[i:i + 255])]) + bytes(out[i:i + 255]) for i in range(0, len(out), 255))
    with open(path, "wb") as f:
        f.write(b"GIF89a" + struct.pack("<HHBBB", w, h, 0x80, 0, 0) + bytes(rgb) + b"\0\0\0")
        f.write(b"," + struct.pack("<HHHHB", 0, 0, w, h, 0) + b"\x02" + data + b"\0;")

if os.path.exists(f"{RES}/drawable/sorrygif.xml"):
    os.remove(f"{RES}/drawable/sorrygif.xml")
gif(f"{RES}/drawable/sorrygif.gif", 120, 120, (0x8D, 0x6E, 0x63))
