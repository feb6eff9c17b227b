/*
 * Company repository that adds nothing to the inherited item viewer repository.
 */
package sib.melrovio.ru.feature_viewer_company.repository

import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemViewerRepository

class CompanyRepository: BaseItemViewerRepository()
