/*
 * Connects ProductListFragment to Moxy by exposing one field entry for its "presenter" property.
 * The entry builds presenters through the fragment's providePresenter and binds by casting the
 * supplied presenter and storing it in target.presenter.
 */
package sib.melrovio.ru.feature_list_sibmarket.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ProductListFragment$$PresentersBinder` : PresenterBinder<ProductListFragment>() {
  override fun getPresenterFields(): List<PresenterField<ProductListFragment>> {
    val presenters = ArrayList<PresenterField<ProductListFragment>>(1)
    presenters.add(presenterBinder())
    return presenters
  }

  inner class presenterBinder : PresenterField<ProductListFragment>("presenter",null, ProductListPresenter::class.java){

    override fun bind(target: ProductListFragment, presenter: MvpPresenter<*>) = with(target){
            target.presenter = presenter as ProductListPresenter
    }

    override fun providePresenter(delegated: ProductListFragment): MvpPresenter<*> {
        return delegated.providePresenter()
    }
  }

}
