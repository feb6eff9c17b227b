/*
 * A ConstraintLayout that shows an avatar image through a mask, framed by a decorator drawable. In
 * init it reads two XML flags once, chooses the mask and decorator drawables from them, and
 * applies the decorator at once. The mask stays in a field and goes to GlideTools on every
 * setAvatarFromLink call.
 */
package sib.melrovio.ru.feature_view_avatar_icons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.feature_view_avatar_icons.databinding.AvatarIconBinding

class AvatarIcon(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Inflated and attached on first access; NONE skips synchronization.
     */
    private val binding: AvatarIconBinding by lazy(LazyThreadSafetyMode.NONE) {
        AvatarIconBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    private var mask: Int? = null
    private var decorator: Int? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarIcon, 0, 0)
        val isBigAvatarSize = typedArray.getBoolean(R.styleable.AvatarIcon_isBigAvatarSize, false)
        val isRoundMask = typedArray.getBoolean(R.styleable.AvatarIcon_isRoundMask, false)
        typedArray.recycle()

        // The round flag wins over the size flag: with both set, mask_round_40 is used and there
        // is no decorator.
        when {
            isRoundMask -> {
                mask = R.drawable.mask_round_40
                decorator = null
            }
            isBigAvatarSize -> {
                mask = R.drawable.avatar_mask_104
                decorator = R.drawable.avatar_decorator_104
            }
            else -> {
                mask = R.drawable.avatar_mask_40
                decorator = R.drawable.avatar_decorator_40
            }
        }

        // In the round-mask case this is skipped, so the binding is first inflated by
        // setAvatarFromLink.
        if (decorator != null) {
            binding.avatarDecorator.setImageResource(decorator!!)
        }
    }

    /**
     * number is used only to choose the fallback background through UITools.getAvatarBg.
     */
    fun setAvatarFromLink(imageLink: String?, placeholderRes: Int, number: Int? = null, cachingSignature: Any? = null) {
        GlideTools.setImageWithGlide(
            imageLink = imageLink,
            imageView = binding.avatarImage,
            maskImage = mask,
            onFailed = {
                // Fall back to a generated background with the placeholder on top
                GlideTools.setImageWithGlide(
                    UITools.getAvatarBg(resources, number),
                    binding.avatarBackground,
                    mask
                )
                binding.avatarImage.setImageResource(placeholderRes)
            },
            cachingSignature = cachingSignature
        )
    }
}
