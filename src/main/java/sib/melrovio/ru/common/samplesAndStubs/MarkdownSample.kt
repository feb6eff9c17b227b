package sib.melrovio.ru.common.samplesAndStubs

/**
 * Covers core Markdown only: headings H1 to H3, horizontal rules, bold, italic, a numbered list, a
 * bullet list and a link whose text is its own URL. No extension syntax such as tables or
 * strikethrough appears here.
 */
const val MARKDOWN_SAMPLE = "# H1\n" +
        "## H2 \n" +
        "### H3 \n" +
        "---\n" +
        "Regular\n" +
        "**bold text** \n" +
        "*italicized text* \n" +
        "---\n" +
        "1. First Item\n" +
        "2. Second Item\n" +
        "3. Third Item\n" +
        "---\n" +
        "* First Item\n" +
        "* Second Item\n" +
        "* Third Item\n" +
        "---\n" +
        "[http://www.example.com](http://www.example.com)\n" +
        "---\n" +
        "\n"

/**
 * Russian sample that also needs extension syntax (strikethrough and a pipe table) besides
 * headings down to level four, nested block quotes, an image with empty alt text and a fenced code
 * block. In the table's second row a leading colon sets left, colons on both sides centre and a
 * trailing colon right alignment. Inside the code block "&amp;" is shown literally rather than as
 * an entity. The blank line before "----" makes it a rule, not a heading underline.
 */
const val MARKDOWN_SAMPLE_2 = "**жирный**\n" +
        "*курсив*\n" +
        "~~зачеркивание~~\n" +
        "\n" +
        "Заголовки\n" +
        "# Большой заголовок\n" +
        "Информация под большим заголовком\n" +
        "\n" +
        "## Средний заголовок\n" +
        "Информация под Средним заголовком\n" +
        "\n" +
        "### Маленький заголовок\n" +
        "Информация под Маленьким заголовком\n" +
        "\n" +
        "#### Крошечный заголовок\n" +
        "Информация под Крошечным заголовком\n" +
        "\n" +
        "\n" +
        "Списки\n" +
        "\n" +
        "* Общий элемент списка\n" +
        "* Общий элемент списка\n" +
        "* Общий элемент списка\n" +
        "\n" +
        "1. Нумерованный элемент списка\n" +
        "2. Нумерованный элемент списка\n" +
        "3. Нумерованный элемент списка\n" +
        "\n" +
        "Вложенная\n" +
        "\n" +
        "1. Первый предмет.\n" +
        "- Пункт 1\n" +
        "- пункт 2\n" +
        "- пункт 3\n" +
        "1. Второй пункт.\n" +
        "- Вложенный элемент 1\n" +
        "- Вложенный элемент 2\n" +
        "- Вложенный элемент 3\n" +
        "\n" +
        "связи текста и ссылок\n" +
        "\n" +
        "[Текст для отображения](https://github.com/noties/Markwon)\n" +
        "\n" +
        "Цитаты\n" +
        "\n" +
        "> Однострочная цитата\n" +
        ">> Вложенные\n" +
        ">> несколько строк\n" +
        ">> цитата\n" +
        "\n" +
        "Картинка\n" +
        "![](https://events.example/v1/api/Images/original?id=1892)\n" +
        "\n" +
        "\n" +
        "| Колонка 1 | Колонка 2 | Колонка 3 |\n" +
        "| :-------- | :--------: | --------: |\n" +
        "| Заглавная | 1233 | Тест |\n" +
        "| по | по | по |\n" +
        "| левому | центру | правому |\n" +
        "| краю |   | краю |\n" +
        "| А | А | А |\n" +
        "\n" +
        "\n" +
        "\n" +
        "Код\n" +
        "\n" +
        "```\n" +
        "/**\n" +
        " * Helper method to obtain a Parser with registered strike-through &amp; table extensions\n" +
        " * &amp; task lists (added in 1.0.1)\n" +
        " *\n" +
        " * @return a Parser instance that is supported by this library\n" +
        " * @since 1.0.0\n" +
        " */\n" +
        "@NonNull\n" +
        "public static Parser createParser() {\n" +
        "    return new Parser.Builder()\n" +
        "        .extensions(Arrays.asList(\n" +
        "            StrikeThroughExtension.create(),\n" +
        "            TablesExtension.create(),\n" +
        "            TaskListExtension.create()\n" +
        "        ))\n" +
        "        .build();\n" +
        "}\n" +
        "```\n" +
        "\n" +
        "Горизонтальные правила\n" +
        "\n" +
        "выше\n" +
        "\n" +
        "----\n" +
        "ниже\n"
