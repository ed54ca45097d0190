package com.microsoft.clarity.r2

import androidx.sqlite.db.SupportSQLiteDatabase

/** Stub that always reports false. */
fun SupportSQLiteDatabase?.isOpen(): Boolean {
    // Returns false for every receiver, null included, so callers never see a database as open.
    return false
}

/** Unsupported operation stub. */
fun SupportSQLiteDatabase?.execSql(sql: String, bindArgs: Array<Any?>?) {
    // Always throws, whatever the receiver, SQL or arguments.
    throw UnsupportedOperationException()
}
