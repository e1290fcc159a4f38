// Stand-in for the telrono ad library's banner type (com.telrono.advlib.ui.banner.Banner), a key of the remote class map.
package com.telrono.advlib.ui.banner;

public class Banner {
}
