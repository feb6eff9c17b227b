package sib.melrovio.ru.common.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options GlideRequests keeps as its defaults; other options are copied into one.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
