package app.utils

import java.security.SecureRandom

private val tokenChars = ('a'..'z') + ('0'..'9')
private val tokenRandom = SecureRandom()

/** A random token of [length] lower-case letters and digits, e.g. the state of a WeChat login request. */
fun generateApiToken(length: Int): String =
    (1..length).map { tokenChars[tokenRandom.nextInt(tokenChars.size)] }.joinToString("")
