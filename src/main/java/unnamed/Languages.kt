/*
 * Holds a fixed table of language pairs and picks one as the build's default, which other classes
 * read through the companion's getters. Each Language carries an identifier used in package names
 * and database file names, a short label, a full label, and two flags. A single constant chooses
 * the default, and its derived flags are computed once when the companion initializes. Changing
 * DEFAULT_LANGUAGE therefore changes the database paths, the download URL and the labels shown on
 * the about screen.
 */
package unnamed

class Languages {

    /**
     * Data class equality compares all five fields, which the english check relies on;
     * isLikeEnglish and isLtr default to false.
     */
    data class Language(
        val identifier: String,
        val label: String,
        val fullLabel: String,
        val isLikeEnglish: Boolean = false,
        val isLtr: Boolean = false
    )

    companion object {
        /**
         * Arguments are positional: identifier, label and fullLabel, then isLikeEnglish and isLtr
         * where given.
         */
        private val english = Language("en", "EN:EN", "English-English")
        private val persian = Language("fa", "EN:FA", "English-Persian")
        private val arabic = Language("ar", "EN:AR", "English-Arabic")
        private val urdu = Language("ur", "EN:UR", "English-Urdu")
        private val chinese = Language("zh", "EN:ZH", "English-Chinese")
        /**
         * Hausa through yoruba set both flags true, except bangla, which sets only isLtr; persian,
         * arabic, urdu and chinese above leave both false.
         */
        private val hausa = Language("ha", "EN:HA", "English-Hausa", true, true)
        private val bangla = Language("bn", "EN:BN", "English-Bangla", false, true)
        private val filipino = Language("tl", "EN:TL", "English-Filipino", true, true)
        private val somali = Language("so", "EN:SO", "English-Somali", true, true)
        private val nepali = Language("ne", "EN:NE", "English-Nepali", true, true)
        private val swahili = Language("sw", "EN:SW", "English-Swahili", true, true)
        private val greek = Language("el", "EN:EL", "English-Greek", true, true)
        private val spanish = Language("es", "EN:ES", "English-Spanish", true, true)
        private val french = Language("fr", "EN:FR", "English-French", true, true)
        private val hindi = Language("hi", "EN:HI", "English-Hindi", true, true)
        private val marathi = Language("ma", "EN:MA", "English-Marathi", true, true)
        private val tamil = Language("ta", "EN:TA", "English-Tamil", true, true)
        private val yoruba = Language("yo", "EN:YO", "English-Yoruba", true, true)
        /**
         * From here to the end of the list no entry passes flags, so every one has isLikeEnglish
         * and isLtr false.
         */
        private val gujarati = Language("gu", "EN:GU", "English-Gujarati")
        private val kannada = Language("kn", "EN:KN", "English-Kannada")
        private val korean = Language("ko", "EN:KO", "English-Korean")
        private val cebuano = Language("ceb", "EN:CEB", "English-Cebuano")
        /**
         * Label codes are not derived from identifiers: German pairs de with EN:GE. Code that
         * needs the identifier must read that field rather than parse the label.
         */
        private val german = Language("de", "EN:GE", "English-German")
        private val zulu = Language("zu", "EN:ZU", "English-Zulu")
        private val telugu = Language("te", "EN:TE", "English-Telugu")
        private val japanese = Language("ja", "EN:JA", "English-Japanese")
        private val afrikaans = Language("af", "EN:AF", "English-Afrikaans")
        private val igbo = Language("ig", "EN:IG", "English-Igbo")
        private val turkish = Language("tr", "EN:TR", "English-Turkish")
        private val myanmar = Language("my", "EN:MY", "English-Myanmar")
        private val thai = Language("th", "EN:TH", "English-THAI")
        private val russian = Language("ru", "EN:RU", "English-Russian")
        private val khmer = Language("km", "EN:KM", "English-Khmer")
        private val lao = Language("la", "EN:LA", "English-Lao")
        private val italian = Language("it", "EN:IT", "English-Italy")
        private val punjabi = Language("pu", "EN:PU", "English-Punjabi")
        private val hmong = Language("hm", "EN:HM", "English-Hmong")
        private val haitian = Language("ht", "EN:HT", "English-Haitian")
        private val vietnamese = Language("vi", "EN:VI", "English-Vietnamese")
        private val bosnian = Language("bo", "EN:BO", "English-Bosnian")
        private val azerbaijani = Language("az", "EN:AZ", "English-Azerbaijani")
        private val javanese = Language("jav", "EN:JAV", "English-Javanese")
        private val pashto = Language("pa", "EN:PA", "English-Pashto")
        private val malay = Language("mal", "EN:MAL", "English-Malay")
        private val mongolian = Language("mo", "EN:MO", "English-Mongolian")
        private val indonesian = Language("in", "EN:IN", "English-Indonesian")
        private val georgian = Language("geo", "EN:GEO", "English-Georgian")
        private val malayalam = Language("may", "EN:MAY", "English-Malayalam")
        private val portuguese = Language("po", "EN:PO", "English-Portuguese")
        private val armenian = Language("arm", "EN:ARM", "English-Armenian")
        private val slovak = Language("sl", "EN:SL", "English-Slovak")
        private val albanian = Language("al", "EN:AL", "English-Albanian")
        private val norwegian = Language("no", "EN:NO", "English-Norwegian")
        private val belarusian = Language("be", "EN:BE", "English-Belarusian")

        /**
         * The display order for the about screen, which differs from declaration order; it holds
         * 54 entries, one per declared language.
         */
        private val LANGUAGES = arrayOf(
            english, persian, arabic, bangla, hausa,
            filipino, somali, urdu, nepali, swahili,
            yoruba, marathi, tamil, greek, hindi,
            french, spanish, gujarati, kannada, korean,
            cebuano, german, zulu, telugu, japanese,
            afrikaans, igbo, turkish, myanmar, thai,
            russian, khmer, lao, italian, punjabi,
            hmong, haitian, vietnamese, bosnian, azerbaijani,
            javanese, pashto, chinese, malay, mongolian,
            indonesian, georgian, malayalam, portuguese, armenian,
            slovak, albanian, norwegian, belarusian
        )

        /**
         * The one switch for the build's language: greek makes isDefaultEnglish false and both
         * isDefaultLikeEnglish and isDefaultLtr true.
         */
        private val DEFAULT_LANGUAGE = greek
        private val IS_DEFAULT_ENGLISH = DEFAULT_LANGUAGE == english
        private val IS_DEFAULT_LIKE_ENGLISH = DEFAULT_LANGUAGE.isLikeEnglish
        private val IS_DEFAULT_LTR = DEFAULT_LANGUAGE.isLtr

        /**
         * These getters return the private constants, so their values are fixed once the companion
         * initializes.
         */
        val defaultLanguage: Language
            get() = DEFAULT_LANGUAGE

        /**
         * Every caller gets the same array instance, so writing into it changes the order
         * everywhere it is read.
         */
        val languages: Array<Language>
            get() = LANGUAGES

        val isDefaultEnglish: Boolean
            get() = IS_DEFAULT_ENGLISH

        val isDefaultLikeEnglish: Boolean
            get() = IS_DEFAULT_LIKE_ENGLISH

        val isDefaultLtr: Boolean
            get() = IS_DEFAULT_LTR

        /**
         * The English code and name are fixed and do not depend on the default.
         */
        val englishCode: String
            get() = "en"

        val englishName: String
            get() = "English"

        val defaultIdentifier: String
            get() = defaultLanguage.identifier

        /**
         * Strips the English- prefix, so English-Greek gives Greek. For english itself,
         * English-English gives English, and thai yields THAI.
         */
        val defaultName: String
            get() = defaultLanguage.fullLabel.replace("English-", "")
    }
}
