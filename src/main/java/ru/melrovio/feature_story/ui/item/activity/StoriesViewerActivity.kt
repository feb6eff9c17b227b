package ru.melrovio.feature_story.ui.item.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.melrovio.feature_story.FeatureStory
import ru.melrovio.feature_story.databinding.ActivityViewerStoriesBinding
import ru.melrovio.feature_story.ui.item.fragment.StoriesFragment
import ru.melrovio.feature_story.ui.item.listener.OnBackPressListener
import ru.melrovio.smp.core.util.extension.setImageWithGlide
import sib.melrovio.ru.common.tools.ItemUiSelector

/**
 * Full-screen story viewer opened from a story strip. Its extras (stories, tapped index,
 * background) go on to the StoriesFragment inside; the tapped story's background is the shared
 * element of the opening transition.
 */
class StoriesViewerActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityViewerStoriesBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val extras = intent.extras ?: Bundle()
        binding.ivContainerBackground.transitionName =
            FeatureStory.TRANSITION_NAME + extras.getInt(StoriesFragment.STORY_INDEX)
        showBackground(
            extras.getString(StoriesFragment.STORY_BACKGROUND),
            extras.getString(StoriesFragment.STORY_BACKGROUND_TINT)
        )
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, StoriesFragment.newInstance(extras))
                .commit()
        }
    }

    private fun showBackground(backgroundUrl: String?, backgroundTint: String?) {
        if (!backgroundUrl.isNullOrEmpty()) {
            binding.ivContainerBackground.setImageWithGlide(backgroundUrl)
        } else {
            ItemUiSelector.parseItemColor(backgroundTint)?.let {
                binding.ivContainerBackground.setBackgroundColor(it)
            }
        }
    }

    /**
     * Stops the story on screen and returns its position to the list (under
     * STORIES_EXIT_POSITION), which leads the closing transition back to that story.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
        val result = (fragment as? OnBackPressListener)?.onFragmentBackPress().orEmpty()
        val data = Intent()
        result.forEach { (key, value) ->
            if (value is Int) data.putExtra(key, value)
        }
        (result[EXIT_POSITION] as? Int)?.takeIf { it >= 0 }?.let {
            binding.ivContainerBackground.transitionName = FeatureStory.TRANSITION_NAME + it
        }
        setResult(FeatureStory.STORIES_TRANSITION, data)
        supportFinishAfterTransition()
    }

    private companion object {
        const val EXIT_POSITION = "STORIES_EXIT_POSITION"
    }
}
