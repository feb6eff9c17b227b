/*
 * Repository for the generic viewer, inheriting all behaviour from BaseItemViewerRepository.
 */
package sib.melrovio.ru.feature_viewer_generic.repositories

import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemViewerRepository

class GenericViewerRepository :
    BaseItemViewerRepository(),
    IGenericViewerRepository
