/*
 * View contract for the HTML viewer; every method comes from IBaseRepositoryItemView, with Item as
 * the data type.
 */
package sib.melrovio.ru.feature_viewer_html.presentation

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.mediator_models.item.Item

interface IHtmlViewerView : IBaseRepositoryItemView<Item>
