/*
 * Interface with no members, which CommonListRepository implements.
 */
package sib.melrovio.ru.feature_list_common.repositories

interface ICommonListRepository {
}
