package ru.pelvovia.kmp.client

// Превращает путь к файлу из assets в URI для загрузки
internal object AssetUriFunction : (String) -> String {
    override fun invoke(path: String): String {
        return "file:///android_asset/" + path
    }
}
