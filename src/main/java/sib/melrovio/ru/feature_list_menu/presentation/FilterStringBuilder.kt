/*
 * Builds OData-style filter strings. getMainSearch turns the selected categories and a free-text
 * search into one clause. createFilterSearch then joins the field conditions, a fixed calorie-info
 * clause, an optional description match and that main clause with "and". The free-text and
 * description values have single quotes doubled before they are placed inside quotes.
 */
package sib.melrovio.ru.feature_list_menu.presentation

object FilterStringBuilder {

    fun createFilterSearch(
        list: List<SearchData>,
        description: SearchData?,
        mainSearch: String
    ): String {
        var sFilter = ""
        // Each entry concatenates searchArea and searchValue, so the area carries the operator.
        // For example, ("a eq ", "1") and ("b eq ", "2") give "(a eq 1)and(b eq 2)". An empty list
        // leaves sFilter empty, so the result begins with "and(".
        list.forEachIndexed { i, pair ->
            sFilter = if (i == 0) {
                "(${pair.searchArea}${pair.searchValue})"
            } else {
                "$sFilter" + "and(${pair.searchArea}${pair.searchValue})"
            }
        }

        // With a description, a substring match on its area is added between the calorie clause
        // and the main search. Without one, only the calorie clause and the main search follow the
        // conditions.
        return description?.let {
            "$sFilter" + "and(info.name eq Калорийность)" +
                "and(substringof('${escapeLiteral(description.searchValue)}', ${description.searchArea}) eq true)" +
                "and($mainSearch)"
        } ?: run {
            "$sFilter" + "and(info.name eq Калорийность)" +
                "and($mainSearch)"
        }
    }

    fun getMainSearch(
        searchCategories: List<SearchData>?,
        searchValue: SearchData?
    ): String {
        // Checks which inputs are present, in this order: text only, categories only, both, or
        // neither. A SearchData whose searchValue is null or empty counts as no text.
        if (searchCategories.isNullOrEmpty() && !searchValue?.searchValue.isNullOrEmpty()) {
            return "substringof('${escapeLiteral(searchValue?.searchValue)}', ${searchValue?.searchArea}) eq true"
        }

        if (!searchCategories.isNullOrEmpty() && searchValue?.searchValue.isNullOrEmpty()) {
            return getSearchCategories(searchCategories)
        }

        if (!searchCategories.isNullOrEmpty() && !searchValue?.searchValue.isNullOrEmpty()) {
            // When both are present, the category group comes first and the text match follows as
            // its own parenthesised clause, joined with " and ".
            return "${getSearchCategories(searchCategories)} and " +
                "(substringof('${escapeLiteral(searchValue?.searchValue)}', ${searchValue?.searchArea}) eq true)"
        }

        // Used when neither categories nor text are given. It is a substring match with an empty
        // string on category.
        return "substringof('', category) eq true"
    }

    private fun getSearchCategories(searchCategories: List<SearchData>): String {
        // Callers pass only non-empty lists, so the closing parenthesis is always appended. For
        // example, values x and y over area c give "(substringof('x', c) eq true or
        // substringof('y', c) eq true)".
        var categories = "("
        searchCategories.forEachIndexed { i, category ->
            categories =
                "${categories}substringof('${category.searchValue}', ${category.searchArea}) eq true"
            categories += if (i < searchCategories.size - 1) " or " else ")"
        }
        return categories
    }

    /** Doubles single quotes so the text stays inside a quoted literal. */
    private fun escapeLiteral(value: String?): String? = value?.replace("'", "''")
}
