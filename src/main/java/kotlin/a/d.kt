package kotlin.a

/**
 * Declares no members of its own; everything comes from o.
 */
class d : o()
