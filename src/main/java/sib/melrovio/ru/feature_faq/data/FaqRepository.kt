/*
 * Serves FAQ content: it fetches the FAQ from the server, caches groups, articles and icons
 * through Room DAOs, and streams them back as FaqModel rows filtered by a search query.
 * saveToCache flattens the nested server data into entities, inserting icons as it goes, then
 * writes the rows and removes cached rows that no fresh item matches. loadArticles and
 * loadArticlesGroup read DAO streams, resolve icons row by row and map the results for display.
 * The memory cache and loadFromCache do nothing and give null. File metadata and email sending go
 * straight to the api and fail on unsuccessful responses.
 */
package sib.melrovio.ru.feature_faq.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.melrovio.smp.core.rx.RxWrapper
import ru.melrovio.smp.core.rx.actionNotNull
import sib.melrovio.ru.core_base.baseClasses.asSingle
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.repository.BaseRepository
import sib.melrovio.ru.feature_faq.data.api.IFaqApi
import sib.melrovio.ru.feature_faq.data.roomcache.dao.common.ItemIconDao
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticleDao
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticlesGroupDao
import sib.melrovio.ru.feature_faq.state.FaqModel
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.data_item.ItemIconEntity
import sib.melrovio.ru.mediator_models.data_item.mapToItemIconEntity
import sib.melrovio.ru.mediator_models.item.faq.ArticleEntity
import sib.melrovio.ru.mediator_models.item.faq.ArticlesGroupEntity
import sib.melrovio.ru.mediator_models.item.faq.DataArticle
import sib.melrovio.ru.mediator_models.item.faq.DataArticles
import sib.melrovio.ru.mediator_models.item.faq.DataArticlesGroup
import sib.melrovio.ru.mediator_models.item.faq.FileMetaData

class FaqRepository @Inject constructor(
    private val articlesGroupDao: ArticlesGroupDao,
    private val articlesDao: ArticleDao,
    private val itemIconDao: ItemIconDao,
    private val dataArticlesMapper: DataArticlesMapper,
    private val articlesEntityMapper: ArticlesEntityMapper,
    private val dataArticlesGroupMapper: DataArticlesGroupMapper,
    private val articlesGroupEntityMapper: ArticlesGroupEntityMapper
) : BaseRepository<DataArticles>() {

    /**
     * Built once per repository from the inherited coreNetwork, and shared by every server call
     * below.
     */
    private val api = coreNetwork.getFeatureApiImpl(IFaqApi::class.java)

    fun getFileMetaData(id: String): Single<RxWrapper<FileMetaData>> = api.getFileMetaData(id)
        .flatMap {
            // Throwing inside flatMap reaches the subscriber as onError, so a response with
            // success false never yields a value.
            if (!it.success) throw Exception("Repository[FaqRepository] -> 'getFileMetaData' request finished not successful")
            Single.just(RxWrapper<FileMetaData>(it.data))
        }.subscribeOn(Schedulers.io())

    fun sendByEmail(id: String): Completable = api.sendByEmail(id)
        .flatMapCompletable {
            // Same rule as getFileMetaData: an unsuccessful response becomes an error instead of
            // completing.
            if (!it.success) throw Exception("Repository[FaqRepository] -> 'sendByEmail' request finished not successful")
            Completable.complete()
        }.subscribeOn(Schedulers.io())

    /**
     * Each emission of the group's articles is filtered case-insensitively on text or title. An
     * empty query keeps every article, because contains("") is true. An article whose text and
     * title are both null is always dropped.
     */
    fun loadArticles(query: String, groupId: String): Observable<List<FaqModel>> {
        return articlesDao.loadByGroupIdStream(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { articlesEntityList ->
                articlesEntityList
                    .filter { it.text?.contains(query, true) == true || it.title?.contains(query, true) == true }
                    .map {
                    // A blocking DAO read for each article, done on the computation scheduler
                    // because of the observeOn above.
                    val itemIcon = it.iconId?.let { iconId -> itemIconDao.load(iconId) }
                    val dataArticle = dataArticlesMapper(it, itemIcon)
                    FaqModel.FaqArticles(dataArticle)
                }
            }
    }

    /**
     * An empty query emits only group rows. Any other query emits a title row for each group that
     * has a match, followed by that group's matching articles.
     */
    fun loadArticlesGroup(query: String): Observable<List<FaqModel>> {
        // combineLatest emits once both streams have emitted, then on every emission of either,
        // pairing it with the latest emission of the other.
        return Observable.combineLatest(
            articlesGroupDao.load().subscribeOn(Schedulers.io()),
            articlesDao.getAllStream().subscribeOn(Schedulers.io()),
            BiFunction { groups: List<ArticlesGroupEntity>, articles: List<ArticleEntity> ->
                onMapGroupsAndArticles(groups, articles)
            }
        )
            .subscribeOn(Schedulers.computation())
            .map { (groups, articles) ->
            val list = mutableListOf<FaqModel>()
            if (query.isEmpty()) list.addAll(groups.map { FaqModel.FaqGroup(it) })
            else list.addAll(onMapArticlesGroupSearch(query, groups, articles))
            list
        }
    }

    /**
     * Buckets matching articles under a (group name, group id) key. mutableMapOf keeps insertion
     * order, so groups appear in the order of their first match. Example: matching A1(g1), A2(g2),
     * A3(g1) gives title g1, A1, A3, title g2, A2.
     */
    private fun onMapArticlesGroupSearch(
        query: String,
        groups: List<DataArticlesGroup>,
        articles: List<DataArticle>
    ): List<FaqModel> {
        val articlesGroupMap = mutableMapOf<Pair<String, String>, MutableList<DataArticle>>()

        articles.filter { it.text?.contains(query, true) == true || it.title?.contains(query, true) == true }.forEach {
            // An article whose groupId matches no loaded group is skipped, and return@forEach
            // moves on to the next article.
            val groupName = groups.find { group -> group.id == it.groupId }?.name ?: return@forEach
            // A linear search over the keys. An existing bucket is reused only when both the name
            // and the id match.
            when (val key = articlesGroupMap
                .keys.find { pairKey -> pairKey.first == groupName && pairKey.second == it.groupId }) {
                null -> {
                    articlesGroupMap[Pair(groupName, it.groupId.orEmpty())] = mutableListOf(it)
                }
                else -> {
                    articlesGroupMap[key]?.add(it)
                }
            }
        }

        // toList keeps the map's insertion order, so every title row sits directly before its own
        // articles.
        return articlesGroupMap.toList().flatMap { (key, values) ->
            val list = mutableListOf<FaqModel>()
            list.add(FaqModel.FaqGroupTitle(key.first, key.second))
            list.addAll(values.map { FaqModel.FaqArticles(it) })
            list
        }
    }

    /**
     * Runs inside the combineLatest combiner, on the io thread of whichever source just emitted,
     * and makes blocking DAO reads there. Every article is mapped once for the flat list. Each
     * group then reloads and maps its own articles again through loadByGroupId, so icon lookups
     * repeat for each of those mappings.
     */
    private fun onMapGroupsAndArticles(
        groups: List<ArticlesGroupEntity>,
        articles: List<ArticleEntity>
    ): Pair<List<DataArticlesGroup>, List<DataArticle>> {
        val mArticles = articles.map { articlesEntity ->
            val itemIcon = articlesEntity.iconId?.let { itemIconDao.load(it) }
            dataArticlesMapper(articlesEntity, itemIcon)
        }
        val mGroup = groups.map {  articlesGroupEntity ->
            val groupArticles = articlesDao.loadByGroupId(articlesGroupEntity.id)
                .map { articlesEntity ->
                val itemIcon = articlesEntity.iconId?.let { iconId -> itemIconDao.load(iconId) }
                dataArticlesMapper(articlesEntity, itemIcon)
            }
            val groupIcon = articlesGroupEntity.iconId?.let { iconId -> itemIconDao.load(iconId) }
            dataArticlesGroupMapper(articlesGroupEntity, groupArticles, groupIcon)
        }
        return Pair(mGroup, mArticles)
    }

    /**
     * The memory cache is disabled: storing ignores the data and reading always gives null.
     */
    override fun setMemoryCachedData(guid: String, data: DataArticles) = Unit
    override fun getMemoryCachedData(guid: String): DataArticles? {
        return null
    }

    override fun saveToCache(dataGuid: String, userGuid: String, data: DataArticles): Completable {
        // The mapping step has no subscribeOn before it, so it runs, icon inserts included, on the
        // thread that subscribes. Only the later steps move to io.
        return data?.articlesGroups.asSingle().map {
            val articlesEntity = mutableListOf<ArticleEntity>()
            val groupEntity = mutableListOf<ArticlesGroupEntity>()

            it.actionNotNull { groups ->
                groups.forEach { group ->
                    groupEntity.add(
                            articlesGroupEntityMapper(group, group.icon?.let { iconFile -> itemIconDao.insert(iconFile.mapToItemIconEntity()) })
                    )

                    group.articles?.forEach { article ->
                        articlesEntity.add(
                                articlesEntityMapper(article, article.icon?.let { iconFile -> itemIconDao.insert(iconFile.mapToItemIconEntity()) })
                        )
                    }
                }
            }

            groupEntity to articlesEntity
        }.observeOn(Schedulers.io()).flatMapCompletable { (groups, articles) ->
                Completable.fromAction {
                    // The getAll lists passed to deleteOldCache below are read while this chain is
                    // being built. That happens before this insert action runs, so they hold the
                    // cache as it was before the write.
                    articlesGroupDao.insert(groups)
                    articlesDao.insert(articles)
                }
                        .andThen(
                                deleteOldCache(groups, articlesGroupDao.gelAll(),
                                { old, fresh -> old.id != fresh.id }, articlesGroupDao::delete)
                        )
                        .andThen(
                                deleteOldCache(articles, articlesDao.getAll(),
                                        { old, fresh -> old.id != fresh.id }, articlesDao::delete)
                        )
                        .andThen(
                                deleteOldCache(getIcons(data), itemIconDao.getAll(),
                                        { old, fresh -> old.src != fresh.src || old.tint != fresh.tint }, itemIconDao::delete)
                        )
             }
    }

    /**
     * Walks the same nesting as saveToCache. Null data gives an empty list, and duplicate icons
     * are kept.
     */
    private fun getIcons(data: DataArticles?): List<ItemIconEntity> {
        val icons = mutableListOf<ItemIconEntity>()

        data?.articlesGroups?.forEach { group ->
            group.icon?.mapToItemIconEntity()?.let { icons.add(it) }
            group.articles?.forEach { article ->
                article.icon?.mapToItemIconEntity()?.let { icons.add(it) }
            }
        }

        return icons
    }

    // Removes cached items that the predicate marks as differing from every fresh item.
    private fun <T> deleteOldCache(
        fresh: List<T>,
        old: List<T>,
        predicate: (T, T) -> Boolean,
        onDelete: (List<T>) -> Any
    ): Completable {
        // Example: fresh ids [1, 2] and old ids [1, 3]. Item 3 differs from both fresh items, so
        // it is deleted. Item 1 matches one of them and is kept. With an empty fresh list, all()
        // is true, so every old item is deleted. A null value deletes nothing.
        return old.asSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { oldCache ->
                val deleted = mutableListOf<T>()
                // Each cached item is checked against all fresh items and kept if any of them
                // matches it.
                oldCache.value?.forEach { oldItem ->
                    if (fresh.all { freshItem -> predicate(oldItem, freshItem) }) {
                        deleted.add(oldItem)
                    }
                }
                return@map deleted
            }
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                // onDelete is called even when the list is empty.
                Completable.fromAction { onDelete(it) }
            }
    }

    /**
     * Always null, so cached data is never returned through this path.
     */
    override fun loadFromCache(dataGuid: String, userGuid: String): DataArticles? {
        return null
    }


    /**
     * Ignores every parameter and always requests the whole FAQ.
     */
    override fun loadFromServer(
        dataGuid: String, userGuid: String,
        pagingCounter: PagingCounter?, apiV2: Boolean?, targetData: String?
    ): Single<ResponseData<DataArticles>> {
        return api.getFaq()
    }

}
