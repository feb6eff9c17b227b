/*
 * Declares the HTML list screen's view contract by narrowing the base repository list view to
 * Item.
 */
package sib.melrovio.ru.feature_list_html.presentation.view

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryListView
import sib.melrovio.ru.mediator_models.item.Item

interface IHtmlListView : IBaseRepositoryListView<Item>
