package knifesale

/**
 * DAO type AppDatabase_Impl lists among its type-converter owners; nothing reads through it.
 */
abstract class BlockKnifeSaleDao
