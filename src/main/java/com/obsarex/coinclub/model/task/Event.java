package com.obsarex.coinclub.model.task;

import com.obsarex.coinclub.model.system.Banner;

/**
 * An event card of the Bonus tab: the same fields (image, action, url, title) as a home banner.
 */
public class Event extends Banner {
}
