/*
 * Holds ready-made HTML pages as compile-time string constants, plus a header and footer pair for
 * wrapping bare body markup. Each numbered page is a complete document with its own inline
 * stylesheet, so any one of them renders on its own without header or footer. The pages share one
 * style vocabulary: a padded .wrapper, an uppercase .title heading, .subtitle and p.danger lines
 * in the accent color #d97043, plain paragraphs spaced 24px apart, centered responsive images in
 * .img-wrapper, and a .last class that removes the final element's bottom spacing. No code runs
 * and no state is shared; the only required order is header, then content, then footer.
 */
package sib.melrovio.ru.common.samplesAndStubs

/**
 * Closes the body and html elements that header opens. Header ends with an open <body> tag and
 * footer starts with </body>, so concatenating header, content and footer in that order gives one
 * complete document. Footer has no leading newline, so content that does not end in a line break
 * puts </body> on its last line, which HTML ignores. Being a const val, its text is substituted
 * into Kotlin callers at compile time, so an edit reaches callers in other modules only after they
 * are rebuilt.
 */
const val footer = "</body>\n" +
        "</html>"

/**
 * Opens a minimal document up to and including the <body> tag: doctype, an html element with lang
 * set, a UTF-8 charset declaration and a viewport that sets the layout width to the device width
 * and blocks user zoom through maximum-scale 1.0 and user-scalable no. Unlike every numbered page
 * it has no <title> and no <style>, so markup placed between header and footer gets browser
 * default styling, including the default body margin that the numbered pages reset to zero. No
 * newline follows <body>, so appended content starts directly after the tag.
 */
const val header = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "<head>\n" +
        "  <meta charset=\"UTF-8\">\n" +
        "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
        "</head>\n" +
        "<body>"

/**
 * Page with one heading, five rule paragraphs and a closing pledge in class "end last". p.end
 * gives the pledge the accent color, weight 600 and uppercase, while .last zeroes its padding:
 * .last is a class selector and outranks the bare p rule that sets 24px, so the page ends with the
 * wrapper's own 80px bottom padding instead of 24 + 80 = 104px. Several words spell й as и
 * followed by the combining breve U+0306, so a search or string comparison using the single
 * precomposed letter does not match this text.
 */
const val s1 = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "<head>\n" +
        "  <meta charset=\"UTF-8\">\n" +
        "  <title>Общие требования</title>\n" +
        "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
        "  <style>\n" +
        "    .wrapper {\n" +
        "      line-height: 24px;\n" +
        "      padding: 16px 16px 80px;\n" +
        "    }\n" +
        "    .last {\n" +
        "      padding-bottom: 0;\n" +
        "      margin: 0;\n" +
        "    }\n" +
        "\u200B\n" +
        "    html {\n" +
        "      font-family: -apple-system, BlinkMacSystemFont, Roboto, Helvetica, Arial, sans-serif;\n" +
        "    }\n" +
        "    body {\n" +
        "      padding: 0;\n" +
        "      margin: 0;\n" +
        "    }\n" +
        "\u200B\n" +
        "    p, h1, h2, h3 {\n" +
        "      margin: 0;\n" +
        "      padding: 0;\n" +
        "    }\n" +
        "\u200B\n" +
        "    .title {\n" +
        "      font-size: 17px;\n" +
        "      font-weight: bold;\n" +
        "      font-style: normal;\n" +
        "      font-stretch: normal;\n" +
        "      line-height: 1.41;\n" +
        "      letter-spacing: normal;\n" +
        "      color: #000000;\n" +
        "      text-transform: uppercase;\n" +
        "      margin: 0 0 24px;\n" +
        "    }\n" +
        "\u200B\n" +
        "    p {\n" +
        "      font-size: 16px;\n" +
        "      font-weight: normal;\n" +
        "      font-style: normal;\n" +
        "      font-stretch: normal;\n" +
        "      line-height: 1.5;\n" +
        "      letter-spacing: normal;\n" +
        "      color: #000000;\n" +
        "      padding-bottom: 24px;\n" +
        "    }\n" +
        "\u200B\n" +
        "    p.end {\n" +
        "      font-size: 16px;\n" +
        "      font-weight: 600;\n" +
        "      font-style: normal;\n" +
        "      font-stretch: normal;\n" +
        "      line-height: 1.5;\n" +
        "      letter-spacing: normal;\n" +
        "      color: #d97043;\n" +
        "      text-transform: uppercase;\n" +
        "    }\n" +
        "  </style>\n" +
        "</head>\n" +
        "<body>\n" +
        "<div class=\"wrapper\">\n" +
        "  <h1 class=\"title\">Общие требования</h1>\n" +
        "  <p>«Золотые правила безопасности труда» направлены на сохранение здоровья и жизни работников ПАО «НК «Пример» и\n" +
        "    подрядных организации\u0306.</p>\n" +
        "  <p>Требования «Золотых правил безопасности труда» обязательны для выполнения всеми работниками ПАО «НК «Пример» и\n" +
        "    Обществ Группы (далее Компании), работниками подрядных (субподрядных) организации\u0306.</p>\n" +
        "  <p> Руководители любого уровня обязаны организовать и лично осуществлять контроль исполнения требовании\u0306 настоящих\n" +
        "    «Золотых правил безопасности труда» работниками Компании и подрядных (субподрядных) организации\u0306.</p>\n" +
        "  <p> Все руководители работ несут полную ответственность за безопасную организацию работ в соответствии с\n" +
        "    требованиями настоящих «Золотых правил безопасности труда».</p>\n" +
        "  <p> Несоблюдение настоящих «Золотых правил безопасности труда» является дисциплинарным проступком, которыи\u0306 влечет\n" +
        "    за собои\u0306 применение дисциплинарного взыскания (замечание, выговор, увольнение).</p>\n" +
        "  <p class=\"end last\">\n" +
        "    Я обязуюсь соблюдать требования золотых правил безопасности труда!\n" +
        "  </p>\n" +
        "</div>\n" +
        "</body>\n" +
        "</html>"

const val s10 = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "<head>\n" +
        "    <meta charset=\"UTF-8\">\n" +
        "    <title>Общие требования</title>\n" +
        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
        "    <style>\n" +
        "        .wrapper {\n" +
        "            line-height: 24px;\n" +
        "            padding: 16px 16px 80px;\n" +
        "        }\n" +
        "\n" +
        "        .last {\n" +
        "            padding-bottom: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "\n" +
        "        html {\n" +
        "            font-family: -apple-system, BlinkMacSystemFont, Roboto, Helvetica, Arial, sans-serif;\n" +
        "        }\n" +
        "\n" +
        "        body {\n" +
        "            padding: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        p, h1, h2, h3 {\n" +
        "            margin: 0;\n" +
        "            padding: 0;\n" +
        "        }\n" +
        "\n" +
        "        .title {\n" +
        "            font-size: 17px;\n" +
        "            font-weight: bold;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.41;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            text-transform: uppercase;\n" +
        "            margin: 0 0 24px;\n" +
        "        }\n" +
        "\n" +
        "        .subtitle {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "        }\n" +
        "\n" +
        "        p {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: normal;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            padding-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        p.danger {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "            text-transform: uppercase;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper {\n" +
        "            margin-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper img {\n" +
        "            display: block;\n" +
        "            object-fit: contain;\n" +
        "            margin: 0 auto;\n" +
        "            width: 343px;\n" +
        "            max-width: 100%;\n" +
        "        }\n" +
        "\n" +
        "        p.list-element {\n" +
        "            padding-bottom: 8px;\n" +
        "        }\n" +
        "        p.formula {\n" +
        "            padding-bottom: 0;\n" +
        "        }\n" +
        "\n" +
        "    </style>\n" +
        "</head>\n" +
        "<body>\n" +
        "<div class=\"wrapper\">\n" +
        "    <h1 class=\"title\">Справочная информация</h1>\n" +
        "    <p class=\"subtitle\">\n" +
        "        Таблицы параметров взрывоопасных и токсичных веществ:\n" +
        "    </p>\n" +
        "    <p class=\"list-element\">1.</p>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/13.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/13@2x.png 2x,\n" +
        "             https://event.example/gorul.images/13@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"list-element\">2.</p>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/14.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/14@2x.png 2x,\n" +
        "             https://event.example/gorul.images/14@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"list-element\">3.</p>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/15.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/15@2x.png 2x,\n" +
        "             https://event.example/gorul.images/15@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"list-element\">4.</p>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/16.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/16@2x.png 2x,\n" +
        "             https://event.example/gorul.images/16@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"list-element\">5.</p>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/17.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/17@2x.png 2x,\n" +
        "             https://event.example/gorul.images/17@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"list-element\">6.</p>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/18.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/18@2x.png 2x,\n" +
        "             https://event.example/gorul.images/18@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"list-element\">7.</p>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/19.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/19@2x.png 2x,\n" +
        "             https://event.example/gorul.images/19@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"list-element\">8.</p>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/20.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/20@2x.png 2x,\n" +
        "             https://event.example/gorul.images/20@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"list-element\">9.</p>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/21.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/21@2x.png 2x,\n" +
        "             https://event.example/gorul.images/21@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p>ПДК м.р. - максимально разовая предельно-допустимая концентрация.</p>\n" +
        "    <p>ПДК с.с. - среднесменная предельно-допустимая концентрация.</p>\n" +
        "    <p>НКПР (LEL) - нижнии\u0306 концентрационныи\u0306 предел распространения пламени (минимальная концентрация горючего газа или\n" +
        "    паров, при которои\u0306 возможен взрыв).</p>\n" +
        "    <p>ВКПР - верхнии\u0306 концентрационныи\u0306 предел распространения пламени (максимальная концентрация горючего газа, при\n" +
        "    которои\u0306 возможен взрыв).</p>\n" +
        "    <p>Если в графе “Величина ПДК” приведено два норматива (например “14769/4923”), то это означает, что в числителе\n" +
        "    максимальная разовая, а в знаменателе - среднесменная ПДК, прочерк (например “-/10”) в числителе означает, что\n" +
        "    норматив установлен в виде среднеи\u0306 сменнои\u0306 ПДК.</p>\n" +
        "    <p>Если приведен один норматив (например “3000”), то это означает, что он установлен как максимальная разовая ПДК.</p>\n" +
        "    <p><*> - При длительности работы в атмосфере, содержащеи\u0306 оксид углерода, не более 1 ч предельно допустимая\n" +
        "    концентрация оксида углерода может быть повышена до 50 мг/м3, при длительности работы не более 30 мин. - до 100\n" +
        "    мг/м3, при длительности работы не более 15 мин. - до 200 мг/м3. Повторные работы при условиях повышенного содержания\n" +
        "    оксида углерода в воздухе рабочеи\u0306 зоны могут проводиться с перерывом не менее чем в 2 ч.</p>\n" +
        "    <p>* - значение при 00\u0421</p>\n" +
        "    <p>\u0445 - не определяемая величина</p>\n" +
        "    <p class=\"subtitle\">\n" +
        "        Формулы для перевода концентрации из однои\u0306 размерности в другую:\n" +
        "    </p>\n" +
        "    <p class=\"formula\">\u0421% об = \u0421 мг/м3*2,4 103/\u041c\u2028</p>\n" +
        "    <p class=\"formula\">\u0421ppm = \u0421 мг/м3*2,4 10-3/\u041c</p>\n" +
        "    <p class=\"formula\">\u0421мг/м3 = \u0421% об*\u041c*0,0446\u2028</p>\n" +
        "    <p class=\"formula\">\u0421мг/м3 = \u0421ppm*\u041c*446\u2028</p>\n" +
        "    <p class=\"formula\">1ppm = 10-4%об\u2028</p>\n" +
        "    <p class=\"formula\">1% об = 104ppm=107ppb</p>\n" +
        "    <p></p>\n" +
        "    <p>где \u041c- молекулярная масса молекулы газа, г/моль</p>\n" +
        "    <p style=\"padding-bottom: 56px\" class=\"danger\">\n" +
        "        В связи с округлением величин и использованием данных разных источников, переводные коэффициенты являются ориентировочными.\n" +
        "    </p>\n" +
        "    <h1 class=\"title\">Справочная информация</h1>\n" +
        "    <p class=\"subtitle\">\n" +
        "        Единицы измерения:\n" +
        "    </p>\n" +
        "    <p class=\"list-element\">1.</p>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/22.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/22@2x.png 2x,\n" +
        "             https://event.example/gorul.images/22@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"list-element\">2.</p>\n" +
        "    <div class=\"img-wrapper last\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/23.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/23@2x.png 2x,\n" +
        "             https://event.example/gorul.images/23@3x.png 3x\">\n" +
        "    </div>\n" +
        "\n" +
        "</div>\n" +
        "</body>\n" +
        "</html>"

/**
 * Contact page with a heading, an accent subtitle and six plain paragraphs; the first three pair a
 * service with a short phone number and the other three name a contact without one. The .subtitle
 * paragraph takes color and weight 600 from .subtitle but keeps the 24px bottom padding from p,
 * because .subtitle sets no padding. Only the final paragraph carries .last, so each earlier line
 * keeps its 24px gap and the last one drops it, which leaves the wrapper's 80px as the only space
 * at the bottom. Two entries spell й with the combining breve U+0306.
 */
const val s11 = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "<head>\n" +
        "    <meta charset=\"UTF-8\">\n" +
        "    <title>Общие требования</title>\n" +
        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
        "    <style>\n" +
        "        .wrapper {\n" +
        "            line-height: 24px;\n" +
        "            padding: 16px 16px 80px;\n" +
        "        }\n" +
        "        .last {\n" +
        "            padding-bottom: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        html {\n" +
        "            font-family: -apple-system, BlinkMacSystemFont, Roboto, Helvetica, Arial, sans-serif;\n" +
        "        }\n" +
        "\n" +
        "        body {\n" +
        "            padding: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        p, h1, h2, h3 {\n" +
        "            margin: 0;\n" +
        "            padding: 0;\n" +
        "        }\n" +
        "\n" +
        "        .title {\n" +
        "            font-size: 17px;\n" +
        "            font-weight: bold;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.41;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            text-transform: uppercase;\n" +
        "            margin: 0 0 24px;\n" +
        "        }\n" +
        "\n" +
        "        .subtitle {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "        }\n" +
        "\n" +
        "        p {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: normal;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            padding-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        p.danger {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "            text-transform: uppercase;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper {\n" +
        "            margin-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper img {\n" +
        "            display: block;\n" +
        "            object-fit: contain;\n" +
        "            margin: 0 auto;\n" +
        "            width: 343px;\n" +
        "            max-width: 100%;\n" +
        "        }\n" +
        "\n" +
        "    </style>\n" +
        "</head>\n" +
        "<body>\n" +
        "<div class=\"wrapper\">\n" +
        "    <h1 class=\"title\">Контакты для оповещения</h1>\n" +
        "    <p class=\"subtitle\">\n" +
        "        Номера телефонов вызова экстренных служб и оповещения о происшествиях\n" +
        "    </p>\n" +
        "    <p>МЧС - 112</p>\n" +
        "    <p>Скорая помощь - 03</p>\n" +
        "    <p>Пожарная часть - 01</p>\n" +
        "    <p>Медицинскии\u0306 пункт</p>\n" +
        "    <p>Непосредственныи\u0306 руководитель</p>\n" +
        "    <p class=\"last\">Диспетчерская служба подразделения</p>\n" +
        "</div>\n" +
        "</body>\n" +
        "</html>"

/**
 * Checklist page: a subtitle, twelve plain condition paragraphs and four p.danger statements, the
 * last also marked .last. p.danger uses one class plus one type, so it outranks bare p for color
 * and weight; it sets no padding, so each statement keeps p's 24px except the .last one.
 * text-transform uppercase changes only the rendered text, so the string itself stays in mixed
 * case and any search or test on this constant has to use the mixed-case wording. Many paragraphs
 * end with a space before </p>, and HTML collapses it so nothing shows on screen.
 */
const val s2 = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "<head>\n" +
        "    <meta charset=\"UTF-8\">\n" +
        "    <title>Общие требования</title>\n" +
        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
        "    <style>\n" +
        "        .wrapper {\n" +
        "            line-height: 24px;\n" +
        "            padding: 16px 16px 80px;\n" +
        "        }\n" +
        "        .last {\n" +
        "            padding-bottom: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        html {\n" +
        "            font-family: -apple-system, BlinkMacSystemFont, Roboto, Helvetica, Arial, sans-serif;\n" +
        "        }\n" +
        "        body {\n" +
        "            padding: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        p, h1, h2, h3 {\n" +
        "            margin: 0;\n" +
        "            padding: 0;\n" +
        "        }\n" +
        "\n" +
        "        .title {\n" +
        "            font-size: 17px;\n" +
        "            font-weight: bold;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.41;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            text-transform: uppercase;\n" +
        "            margin: 0 0 24px;\n" +
        "        }\n" +
        "\n" +
        "        .subtitle {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "        }\n" +
        "\n" +
        "        p {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: normal;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            padding-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        p.danger {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "            text-transform: uppercase;\n" +
        "        }\n" +
        "\n" +
        "    </style>\n" +
        "</head>\n" +
        "<body>\n" +
        "<div class=\"wrapper\">\n" +
        "    <h1 class=\"title\">Лидерство</h1>\n" +
        "    <p class=\"subtitle\">\n" +
        "        Я начинаю проведение работ, если:\n" +
        "    </p>\n" +
        "    <p>Я оценил существующие опасности и предпринял меры по исключению/снижению их воздеи\u0306ствия.</p>\n" +
        "    <p>Я знаю порядок правильных деи\u0306ствии\u0306 в аварии\u0306ных ситуациях. </p>\n" +
        "    <p>Я прошел инструктаж перед началом работ. </p>\n" +
        "    <p>Я обучен требованиям безопасности труда и оказанию первои\u0306 помощи. </p>\n" +
        "    <p>Я чувствую себя здоровым. </p>\n" +
        "    <p>Я не нахожусь под воздеи\u0306ствием алкогольных, наркотических и токсических веществ. </p>\n" +
        "    <p>Я обеспечен необходимыми исправными средствами индивидуальнои\u0306 и/или коллективнои\u0306 защиты. </p>\n" +
        "    <p>Я имею допуски/разрешения на проводи- мые работы и прошел обучение по мерам безопасности. </p>\n" +
        "    <p>Я убедился, что территория проведения работ повышеннои\u0306 опасности (опасныи\u0306 участок) обозначена сигнальными\n" +
        "        лентами (ограждениями) и знаками безопасности. </p>\n" +
        "    <p>Я убедился, что на территории проведения работ отсутствуют лица, не связанные с вы- полнением работы. </p>\n" +
        "    <p>Я убедился, что обеспечено руководство и контроль работ. </p>\n" +
        "    <p>Я убедился, что оборудование, механизмы, инструменты, устрои\u0306ства, приборы безопас- ности пригодны и\n" +
        "        исправны. </p>\n" +
        "    <p class=\"danger\">Я несу ответственность за свою собственную безопасность и безопасность окружающих меня\n" +
        "        людеи\u0306. </p>\n" +
        "    <p class=\"danger\">Я знаю, что должен отказаться от производства работ, если существует угроза моеи\u0306 жизни и здоровью\n" +
        "        и готов отказаться от производства работ. </p>\n" +
        "    <p class=\"danger\">Я немедленно принимаю меры по остановке работы при возникновении угрозы жизни и здоровью\n" +
        "        людеи\u0306. </p>\n" +
        "    <p class=\"danger last\">Я работаю безопасно и призываю к безопасному труду своих коллег. </p>\n" +
        "</div>\n" +
        "</body>\n" +
        "</html>"

/**
 * Here the image comes before the subtitle, not after it as in s5. src supplies the image for 1x
 * screens and srcset lists 2x and 3x files that the browser picks by device pixel ratio; the line
 * break inside srcset counts as whitespace between candidates, which the syntax allows. The img
 * rule sets width 343px capped by max-width 100%: in a 375px viewport the wrapper's 16px side
 * padding leaves exactly 343px, and on a 320px screen the image shrinks to 288px. The empty alt
 * marks the image as decorative. The closing p.danger carries .last.
 */
const val s3 = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "<head>\n" +
        "    <meta charset=\"UTF-8\">\n" +
        "    <title>Общие требования</title>\n" +
        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
        "    <style>\n" +
        "        .wrapper {\n" +
        "            line-height: 24px;\n" +
        "            padding: 16px 16px 80px;\n" +
        "        }\n" +
        "        .last {\n" +
        "            padding-bottom: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        html {\n" +
        "            font-family: -apple-system, BlinkMacSystemFont, Roboto, Helvetica, Arial, sans-serif;\n" +
        "        }\n" +
        "        body {\n" +
        "            padding: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        p, h1, h2, h3 {\n" +
        "            margin: 0;\n" +
        "            padding: 0;\n" +
        "        }\n" +
        "\n" +
        "        .title {\n" +
        "            font-size: 17px;\n" +
        "            font-weight: bold;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.41;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            text-transform: uppercase;\n" +
        "            margin: 0 0 24px;\n" +
        "        }\n" +
        "\n" +
        "        .subtitle {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "        }\n" +
        "\n" +
        "        p {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: normal;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            padding-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        p.danger {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "            text-transform: uppercase;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper {\n" +
        "            margin-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper img {\n" +
        "            display: block;\n" +
        "            object-fit: contain;\n" +
        "            margin: 0 auto;\n" +
        "            width: 343px;\n" +
        "            max-width: 100%;\n" +
        "        }\n" +
        "\n" +
        "    </style>\n" +
        "</head>\n" +
        "<body>\n" +
        "<div class=\"wrapper\">\n" +
        "    <h1 class=\"title\">Общие правила безопасности производства работ. Изоляция источников энергии</h1>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/2.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/2@2x.png 2x,\n" +
        "             https://event.example/gorul.images/2@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"subtitle\">\n" +
        "        К любым работам можно приступать только в том случае, если:\n" +
        "    </p>\n" +
        "    <p>Все источники энергии идентифицированы, изолированы, стравлены или разряжены. </p>\n" +
        "    <p>Обеспечена соответствующая блокировка оборудования/механизмов с предупредительными табличками в точках\n" +
        "        отключения. </p>\n" +
        "    <p>Проведена проверка (тест) надежности отключения. </p>\n" +
        "    <p class=\"danger last\">\n" +
        "        Запрещается отключать блокировку и системы противопожарной защиты, снимать предупреждающие знаки, подключать\n" +
        "        оборудование к источникам энергии до полного завершения всех работ на оборудовании.\n" +
        "    </p>\n" +
        "</div>\n" +
        "</body>\n" +
        "</html>"

/**
 * Same layout as s3: image, subtitle, two plain conditions, then a closing danger paragraph marked
 * .last. The subtitle spans two source lines, and HTML collapses the newline and indentation into
 * single spaces, so line breaks in the string never appear on screen; wrapping comes only from the
 * 343px-wide content area. The blank line before </div> adds only whitespace, so it changes
 * nothing in the layout. The word ending the subtitle spells й with the combining breve U+0306, as
 * do the words meaning "fences" and "signal" in the first condition.
 */
const val s4 = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "<head>\n" +
        "    <meta charset=\"UTF-8\">\n" +
        "    <title>Общие требования</title>\n" +
        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
        "    <style>\n" +
        "        .wrapper {\n" +
        "            line-height: 24px;\n" +
        "            padding: 16px 16px 80px;\n" +
        "        }\n" +
        "        .last {\n" +
        "            padding-bottom: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        html {\n" +
        "            font-family: -apple-system, BlinkMacSystemFont, Roboto, Helvetica, Arial, sans-serif;\n" +
        "        }\n" +
        "        body {\n" +
        "            padding: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        p, h1, h2, h3 {\n" +
        "            margin: 0;\n" +
        "            padding: 0;\n" +
        "        }\n" +
        "\n" +
        "        .title {\n" +
        "            font-size: 17px;\n" +
        "            font-weight: bold;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.41;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            text-transform: uppercase;\n" +
        "            margin: 0 0 24px;\n" +
        "        }\n" +
        "\n" +
        "        .subtitle {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "        }\n" +
        "\n" +
        "        p {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: normal;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            padding-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        p.danger {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "            text-transform: uppercase;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper {\n" +
        "            margin-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper img {\n" +
        "            display: block;\n" +
        "            object-fit: contain;\n" +
        "            margin: 0 auto;\n" +
        "            width: 343px;\n" +
        "            max-width: 100%;\n" +
        "        }\n" +
        "\n" +
        "    </style>\n" +
        "</head>\n" +
        "<body>\n" +
        "<div class=\"wrapper\">\n" +
        "    <h1 class=\"title\">Работы вблизи движущихся (вращающихся) частей механизмов</h1>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/3.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/3@2x.png 2x,\n" +
        "             https://event.example/gorul.images/3@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"subtitle\">\n" +
        "        Движущиеся (вращающиеся) части в составе оборудования, аппаратов, механизмов должны эксплуатироваться при\n" +
        "        соблюдении следующих условии\u0306:\n" +
        "    </p>\n" +
        "    <p>Обеспечено наличие ограждении\u0306, кожухов, защитных экранов, знаков безопасности и сигнальнои\u0306 окраски.</p>\n" +
        "    <p>Предусмотрена возможность быстрого отключения механизмов (при нештатных ситуациях).</p>\n" +
        "    <p class=\"danger last\">\n" +
        "        Запрещена эксплуатация оборудования при отсутствии или неисправности защитных устройств и приспособлений.\n" +
        "    </p>\n" +
        "\n" +
        "</div>\n" +
        "</body>\n" +
        "</html>"

/**
 * Two .subtitle paragraphs with the image between them, followed by four plain conditions and a
 * closing danger paragraph marked .last. Spacing around the image stays even: the first subtitle
 * keeps 24px of bottom padding from p, and the image box adds its own 24px bottom margin before
 * the second subtitle. The image box has no top margin, so both gaps measure 24px. Padding never
 * collapses with margins, so these values add up where they meet rather than merging. Several
 * words in the conditions spell й with the combining breve U+0306.
 */
const val s5 = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "<head>\n" +
        "    <meta charset=\"UTF-8\">\n" +
        "    <title>Общие требования</title>\n" +
        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
        "    <style>\n" +
        "        .wrapper {\n" +
        "            line-height: 24px;\n" +
        "            padding: 16px 16px 80px;\n" +
        "        }\n" +
        "        .last {\n" +
        "            padding-bottom: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        html {\n" +
        "            font-family: -apple-system, BlinkMacSystemFont, Roboto, Helvetica, Arial, sans-serif;\n" +
        "        }\n" +
        "        body {\n" +
        "            padding: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        p, h1, h2, h3 {\n" +
        "            margin: 0;\n" +
        "            padding: 0;\n" +
        "        }\n" +
        "\n" +
        "        .title {\n" +
        "            font-size: 17px;\n" +
        "            font-weight: bold;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.41;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            text-transform: uppercase;\n" +
        "            margin: 0 0 24px;\n" +
        "        }\n" +
        "\n" +
        "        .subtitle {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "        }\n" +
        "\n" +
        "        p {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: normal;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            padding-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        p.danger {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "            text-transform: uppercase;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper {\n" +
        "            margin-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper img {\n" +
        "            display: block;\n" +
        "            object-fit: contain;\n" +
        "            margin: 0 auto;\n" +
        "            width: 343px;\n" +
        "            max-width: 100%;\n" +
        "        }\n" +
        "\n" +
        "    </style>\n" +
        "</head>\n" +
        "<body>\n" +
        "<div class=\"wrapper\">\n" +
        "    <h1 class=\"title\">Работы в замкнутом пространстве</h1>\n" +
        "    <p class=\"subtitle\">\n" +
        "        Требования, перечисленные ниже, являются дополнением к общим правилам безопасности производства работ.\n" +
        "    </p>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/4.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/4@2x.png 2x,\n" +
        "             https://event.example/gorul.images/4@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"subtitle\">\n" +
        "        Работы в замкнутом пространстве должны проводиться при соблюдении следующих условии\u0306:\n" +
        "    </p>\n" +
        "    <p>Отсутствует приемлемыи\u0306 альтернативныи\u0306 способ выполнения работы без участия человека.</p>\n" +
        "    <p>Заземлены емкости и оборудование, для которых это требование обязательно.</p>\n" +
        "    <p>Обеспечен постоянныи\u0306 инструментальныи\u0306 контроль состояния воздушнои\u0306 среды.</p>\n" +
        "    <p>Привлечены в установленном количестве страхующие и наблюдающие.</p>\n" +
        "    <p class=\"danger last\">\n" +
        "        Лица, работающие и входящие в замкнутое пространство для отбора проб воздуха, должны использовать автономный\n" +
        "        дыхательный аппарат или шланговый противогаз, средства подачи сигналов и страховки.\n" +
        "    </p>\n" +
        "</div>\n" +
        "</body>\n" +
        "</html>"

/**
 * One image, a long subtitle, four plain conditions and a closing danger paragraph marked .last.
 * Besides the combining breve U+0306 after и, one word spells ё as е followed by the combining
 * diaeresis U+0308, so searches using the precomposed letter miss it. The fourth condition's
 * closing tag sits on its own line, and that whitespace collapses when rendered. A run of body
 * text here is long enough to wrap onto several screen lines; its spacing comes from the 24px
 * line-height of .wrapper and the 1.5 line-height of p, which works out to 24px at the 16px font
 * size.
 */
const val s6 = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "<head>\n" +
        "    <meta charset=\"UTF-8\">\n" +
        "    <title>Общие требования</title>\n" +
        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
        "    <style>\n" +
        "        .wrapper {\n" +
        "            line-height: 24px;\n" +
        "            padding: 16px 16px 80px;\n" +
        "        }\n" +
        "        .last {\n" +
        "            padding-bottom: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "\n" +
        "        html {\n" +
        "            font-family: -apple-system, BlinkMacSystemFont, Roboto, Helvetica, Arial, sans-serif;\n" +
        "        }\n" +
        "\n" +
        "        body {\n" +
        "            padding: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        p, h1, h2, h3 {\n" +
        "            margin: 0;\n" +
        "            padding: 0;\n" +
        "        }\n" +
        "\n" +
        "        .title {\n" +
        "            font-size: 17px;\n" +
        "            font-weight: bold;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.41;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            text-transform: uppercase;\n" +
        "            margin: 0 0 24px;\n" +
        "        }\n" +
        "\n" +
        "        .subtitle {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "        }\n" +
        "\n" +
        "        p {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: normal;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            padding-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        p.danger {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "            text-transform: uppercase;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper {\n" +
        "            margin-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper img {\n" +
        "            display: block;\n" +
        "            object-fit: contain;\n" +
        "            margin: 0 auto;\n" +
        "            width: 343px;\n" +
        "            max-width: 100%;\n" +
        "        }\n" +
        "\n" +
        "    </style>\n" +
        "</head>\n" +
        "<body>\n" +
        "<div class=\"wrapper\">\n" +
        "    <h1 class=\"title\">Газоопасные работы</h1>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/5.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/5@2x.png 2x,\n" +
        "             https://event.example/gorul.images/5@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"subtitle\">\n" +
        "        Работы в условиях наличия или возможности выделения в воздух рабочеи\u0306 зоны взрывопожароопасных или вредных\n" +
        "        паров, газов и других веществ, а также работы при недостаточном содержании кислорода (менее 20%), в том числе\n" +
        "        проводимые внутри аппаратов, емкостеи\u0306, колодцев, тоннелеи\u0306, траншеи\u0306, приямков и других аналогичных местах,\n" +
        "        должны проводиться при соблюдении следующих условии\u0306:\n" +
        "    </p>\n" +
        "    <p>Количество исполнителеи\u0306 достаточно для безопасного выполнения задания и подстраховки – должно быть не менее 2\n" +
        "        (двух) человек.</p>\n" +
        "    <p>Обеспечен постоянныи\u0306 контроль состояния воздушнои\u0306 среды на рабочем месте и в опаснои\u0306 зоне.</p>\n" +
        "    <p>Применены пригодные и проверенные СИЗОД.</p>\n" +
        "    <p>Исключено попадание в зону проведения работ вредных и/или взрывопожароопасных веществ, в том числе из смежных\n" +
        "        технологических систем, а также изолированы возможные источники зажигания (в том числе запрещено наличие\n" +
        "        мобильных телефонов и иных устрои\u0306ств не во взрывозащище\u0308нном исполнении).\n" +
        "    </p>\n" +
        "    <p class=\"danger last\">\n" +
        "        При возникновении нештатной ситуации газоопасные работы должны быть немедленно прекращены, а работники выведены\n" +
        "        из опасной зоны.\n" +
        "    </p>\n" +
        "</div>\n" +
        "</body>\n" +
        "</html>"

/**
 * Image, subtitle, five plain conditions and a closing danger paragraph marked .last. The p.danger
 * text is uppercased only at render time, so the stored sentence stays in sentence case. The fifth
 * condition contains an en dash written as a literal character rather than an HTML entity; the
 * UTF-8 charset declaration in the head covers it the same way it covers the Cyrillic text. Words
 * with й use the combining breve U+0306 after и, so text comparisons have to match the
 * two-character form.
 */
const val s7 = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "<head>\n" +
        "    <meta charset=\"UTF-8\">\n" +
        "    <title>Общие требования</title>\n" +
        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
        "    <style>\n" +
        "        .wrapper {\n" +
        "            line-height: 24px;\n" +
        "            padding: 16px 16px 80px;\n" +
        "        }\n" +
        "        .last {\n" +
        "            padding-bottom: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        html {\n" +
        "            font-family: -apple-system, BlinkMacSystemFont, Roboto, Helvetica, Arial, sans-serif;\n" +
        "        }\n" +
        "\n" +
        "        body {\n" +
        "            padding: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        p, h1, h2, h3 {\n" +
        "            margin: 0;\n" +
        "            padding: 0;\n" +
        "        }\n" +
        "\n" +
        "        .title {\n" +
        "            font-size: 17px;\n" +
        "            font-weight: bold;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.41;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            text-transform: uppercase;\n" +
        "            margin: 0 0 24px;\n" +
        "        }\n" +
        "\n" +
        "        .subtitle {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "        }\n" +
        "\n" +
        "        p {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: normal;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            padding-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        p.danger {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "            text-transform: uppercase;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper {\n" +
        "            margin-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper img {\n" +
        "            display: block;\n" +
        "            object-fit: contain;\n" +
        "            margin: 0 auto;\n" +
        "            width: 343px;\n" +
        "            max-width: 100%;\n" +
        "        }\n" +
        "\n" +
        "    </style>\n" +
        "</head>\n" +
        "<body>\n" +
        "<div class=\"wrapper\">\n" +
        "    <h1 class=\"title\">Земляные работы</h1>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/6.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/6@2x.png 2x,\n" +
        "             https://event.example/gorul.images/6@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"subtitle\">\n" +
        "        Работы, не относящиеся к работам в замкнутом пространстве и включающие производство ям, траншеи\u0306 и котлованов\n" +
        "        путем выемки грунта, должны проводиться при соблюдении следующих условии\u0306:\n" +
        "    </p>\n" +
        "    <p>Выполнены крепления или откосы вертикальных стенок и обеспечен контроль за их устои\u0306чивостью.</p>\n" +
        "    <p>Обеспечен визуальныи\u0306 контроль занеподвижностью грунта.</p>\n" +
        "    <p>Изолированы все подземные коммуникации (трубопроводы, электрокабели и т. п.).</p>\n" +
        "    <p>Привлечено не менее 2 (двух) исполнителеи\u0306.</p>\n" +
        "    <p>Котлованы и траншеи обеспечены защитным ограждением с предупредительными надписями, а в ночное время – сигнальным\n" +
        "        освещением.</p>\n" +
        "    <p class=\"danger last\">\n" +
        "        Запрещено размещение извлекаемого грунта ближе 0,5 м от бровки.\n" +
        "    </p>\n" +
        "</div>\n" +
        "</body>\n" +
        "</html>"

/**
 * Image, subtitle and three conditions; the final paragraph carries only .last, not .danger. It
 * therefore renders in the plain black 16px paragraph style and still drops its bottom padding, so
 * the only accent-colored text on this page is the subtitle. The subtitle spans three source lines
 * that collapse into a single flowing paragraph. Words such as those meaning "constructions" and
 * "constant" use the combining breve U+0306 after и.
 */
const val s8 = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "<head>\n" +
        "    <meta charset=\"UTF-8\">\n" +
        "    <title>Общие требования</title>\n" +
        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
        "    <style>\n" +
        "        .wrapper {\n" +
        "            line-height: 24px;\n" +
        "            padding: 16px 16px 80px;\n" +
        "        }\n" +
        "        .last {\n" +
        "            padding-bottom: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        html {\n" +
        "            font-family: -apple-system, BlinkMacSystemFont, Roboto, Helvetica, Arial, sans-serif;\n" +
        "        }\n" +
        "\n" +
        "        body {\n" +
        "            padding: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        p, h1, h2, h3 {\n" +
        "            margin: 0;\n" +
        "            padding: 0;\n" +
        "        }\n" +
        "\n" +
        "        .title {\n" +
        "            font-size: 17px;\n" +
        "            font-weight: bold;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.41;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            text-transform: uppercase;\n" +
        "            margin: 0 0 24px;\n" +
        "        }\n" +
        "\n" +
        "        .subtitle {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "        }\n" +
        "\n" +
        "        p {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: normal;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            padding-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        p.danger {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "            text-transform: uppercase;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper {\n" +
        "            margin-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper img {\n" +
        "            display: block;\n" +
        "            object-fit: contain;\n" +
        "            margin: 0 auto;\n" +
        "            width: 343px;\n" +
        "            max-width: 100%;\n" +
        "        }\n" +
        "\n" +
        "    </style>\n" +
        "</head>\n" +
        "<body>\n" +
        "<div class=\"wrapper\">\n" +
        "    <h1 class=\"title\">Огневые работы</h1>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/7.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/7@2x.png 2x,\n" +
        "             https://event.example/gorul.images/7@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"subtitle\">\n" +
        "        Работы с применением открытого огня, искрообразованием и нагреванием до температуры воспламенения материалов и\n" +
        "        конструкции\u0306 (электросварка, газосварка, бензино- и керосинорезательные работы, паяльные работы, механическая\n" +
        "        обработка металла с образованием искр и т. п.) должны проводиться при соблюдении следующих условии\u0306:\n" +
        "    </p>\n" +
        "    <p>Место проведения работ подготовлено к их безопасному проведению, в том числе обеспечено необходимыми первичными\n" +
        "        средствами пожаротушения.</p>\n" +
        "    <p>На месте проведения работ исключено попадание извне взрывопожароопасных веществ.</p>\n" +
        "    <p class=\"last\">Обеспечен постоянныи\u0306 контроль за состоянием воздушнои\u0306 среды на месте проведения огневых работ. По окончании\n" +
        "        работ должен быть организован контроль за местом проведения работ не менее 3-х часов.</p>\n" +
        "</div>\n" +
        "</body>\n" +
        "</html>"

/**
 * The only page with a list. The ul rule removes the default list padding and sets a 24px bottom
 * margin to match paragraph spacing, and list-style none on li hides the default markers, so the
 * bullets are literal "•" characters in the item text. Items take the accent color, weight 600 and
 * uppercase, like p.danger. The gap above the list is the 24px padding of the preceding p.danger,
 * since ul has no top margin. Two items end with a U+2028 line separator, and the third starts
 * with a space that collapses. Four p.danger paragraphs surround the list, and the last one
 * carries .last.
 */
const val s9 = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "<head>\n" +
        "    <meta charset=\"UTF-8\">\n" +
        "    <title>Общие требования</title>\n" +
        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no\">\n" +
        "    <style>\n" +
        "        .wrapper {\n" +
        "            line-height: 24px;\n" +
        "            padding: 16px 16px 80px;\n" +
        "        }\n" +
        "        .last {\n" +
        "            padding-bottom: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        html {\n" +
        "            font-family: -apple-system, BlinkMacSystemFont, Roboto, Helvetica, Arial, sans-serif;\n" +
        "        }\n" +
        "\n" +
        "        body {\n" +
        "            padding: 0;\n" +
        "            margin: 0;\n" +
        "        }\n" +
        "\n" +
        "        p, h1, h2, h3 {\n" +
        "            margin: 0;\n" +
        "            padding: 0;\n" +
        "        }\n" +
        "\n" +
        "        .title {\n" +
        "            font-size: 17px;\n" +
        "            font-weight: bold;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.41;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            text-transform: uppercase;\n" +
        "            margin: 0 0 24px;\n" +
        "        }\n" +
        "\n" +
        "        .subtitle {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "        }\n" +
        "\n" +
        "        p {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: normal;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #000000;\n" +
        "            padding-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        p.danger {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "            text-transform: uppercase;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper {\n" +
        "            margin-bottom: 24px;\n" +
        "        }\n" +
        "\n" +
        "        .img-wrapper img {\n" +
        "            display: block;\n" +
        "            object-fit: contain;\n" +
        "            margin: 0 auto;\n" +
        "            width: 343px;\n" +
        "            max-width: 100%;\n" +
        "        }\n" +
        "\n" +
        "        ul {\n" +
        "            padding: 0;\n" +
        "            margin: 0 0 24px;\n" +
        "        }\n" +
        "\n" +
        "        ul li {\n" +
        "            font-size: 16px;\n" +
        "            font-weight: 600;\n" +
        "            font-style: normal;\n" +
        "            font-stretch: normal;\n" +
        "            line-height: 1.5;\n" +
        "            letter-spacing: normal;\n" +
        "            color: #d97043;\n" +
        "            text-transform: uppercase;\n" +
        "            list-style: none;\n" +
        "        }\n" +
        "    </style>\n" +
        "</head>\n" +
        "<body>\n" +
        "<div class=\"wrapper\">\n" +
        "    <h1 class=\"title\">Работы на высоте</h1>\n" +
        "    <div class=\"img-wrapper\">\n" +
        "        <img alt=\"\" src=\"https://event.example/gorul.images/8.png\"\n" +
        "             srcset=\"https://event.example/gorul.images/8@2x.png 2x,\n" +
        "             https://event.example/gorul.images/8@3x.png 3x\">\n" +
        "    </div>\n" +
        "    <p class=\"subtitle\">\n" +
        "        Работа на высоте более 1,8 м должна выполняться при соблюдении следующих условии\u0306:\n" +
        "    </p>\n" +
        "    <p>Рабочая площадка оборудована ограждением, обеспечены безопасные подъем и спуск.</p>\n" +
        "    <p>В случае отсутствия ограждения применено страховочное оборудование, исправность которого проверена.</p>\n" +
        "    <p>Поверхность настила рабочих площадок исключает скольжение.</p>\n" +
        "    <p>Каждая работа на высоте менее 1,8 м должна выполняться после принятия необходимых мер, исключающих падение.</p>\n" +
        "    <p class=\"danger\">\n" +
        "        Запрещены работы на высоте:</p>\n" +
        "    <p class=\"danger\">При скорости ветра:</p>\n" +
        "    <ul>\n" +
        "        <li>• 15 м/с и более - для всех работ;\u2028</li>\n" +
        "        <li>• 12,5 м/с и более - для работ по замеру уровней и отбору проб нефтепродуктов\n" +
        "            в резервуарах ручным способом;\u2028\n" +
        "        </li>\n" +
        "        <li> • 12,5 м/с и более - для монтажа, демонтажа конструкций.</li>\n" +
        "    </ul>\n" +
        "    <p class=\"danger\">При обледенении.</p>\n" +
        "    <p class=\"danger last\">При грозе</p>\n" +
        "</div>\n" +
        "</body>\n" +
        "</html>"
