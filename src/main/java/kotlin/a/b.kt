package kotlin.a

internal object b {
    /**
     * 判断字符是否是空格或者空白
     *
     * @param c
     * 字符
     * @return 是否是空格或者空白
     */
    fun a(c: Char): Boolean {
        // isSpaceChar also accepts no-break spaces, which isWhitespace rejects.
        return (Character.isWhitespace(c) || Character.isSpaceChar(c))
    }
}
