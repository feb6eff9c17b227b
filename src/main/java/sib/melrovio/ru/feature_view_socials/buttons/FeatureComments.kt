/*
 * Comment-count button that shows the comment icon and count. On click it stores its list position
 * in SocialFeatures and opens the comments viewer for guid. setAdapterPosition must be called
 * before a click, otherwise position 0 is stored. addCommentsCount reads the number back from the
 * counter text rather than from feature, so it builds on whatever the view currently shows.
 */
package sib.melrovio.ru.feature_view_socials.buttons

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import sib.melrovio.ru.R
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.SocialFeatures

class FeatureComments : BaseSocialButton {

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {

        setOnClickListener {
            SocialFeatures.clickedViewCommentsPair = Pair(featureAdapterPosition, 0)

            Navigator.getNavigator().openCommentsViewer(this.context, guid)
        }

    }

    override fun refreshData() {
        findViewById<ImageView>(R.id.featureImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_comment_24))
        findViewById<TextView>(R.id.featureCounter).text = if (feature.count == 0) "" else feature.count.toString()

        refreshClickabilityListener()
    }

    private var featureAdapterPosition: Int = 0
    fun setAdapterPosition(adapterPosition: Int) {
        featureAdapterPosition = adapterPosition
    }

    fun getCommentsCount(): Int {
        var countComments = 0
        try {
            // Empty text (how a zero count is shown) or any non-number makes toInt throw, giving
            // 0; e.g. "" plus 2 shows "2".
            countComments = findViewById<TextView>(R.id.featureCounter).text.toString().toInt()
        } catch (ex: Exception) {}

        return countComments
    }

    fun addCommentsCount(commentsCount: Int) {
        val currentCommentsCount = getCommentsCount()

        findViewById<TextView>(R.id.featureCounter).text = (currentCommentsCount + commentsCount).toString()
    }
}
