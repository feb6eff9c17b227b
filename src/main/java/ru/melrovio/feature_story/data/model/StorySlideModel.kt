/*
 * One story slide: its texts, image and video links, and backing Item.
 */
package ru.melrovio.feature_story.data.model

import sib.melrovio.ru.mediator_models.item.Item

data class StorySlideModel(
    val title: String,
    val description: String,
    val imageLink: String,
    val videoLink: String,
    val item: Item
)
