/*
 * Holds fixed server addresses, the API path, the file provider authorities and the client name
 * used across the app.
 */
package sib.melrovio.ru.app_settings

object AppConstants {
    const val TEST_BASE_URL: String = "https://meal-service.example/mylunch.mobile/"
    const val PRODUCT_BASE_URL: String = "https://meal-service.example/mylunch.mobile/"
    const val API_V4: String = "api/v4/"
    const val DOMAIN: String = "https://meal-service.example"

    const val CANTEEN_FILE_PROVIDER_PATH = "ru.melrovio.smp.canteen.provider"
    const val MY_LUNCH_FILE_PROVIDER_PATH = "ru.melrovio.smp.mylunch.provider"
    const val CLIENT: String = "mylunch.mobile"
    const val DEFAULT_TENANT: String = ""

    /**
     * Chosen once, when AppConstants is first loaded, by whether CURRENT_BASE_URL contains
     * "canteen"; later changes to that var leave it as it is.
     */
    val PRIVACY_POLICY: String =
        if (AppSettings.CURRENT_BASE_URL.contains("canteen")) "https://dining-portal.example/privacy/" else "https://meal-service.example/privacy/"

    var LIMIT: Int = 50
}
