package sdk.welrelia.com.core.datasource.local

import androidx.room.Database
import androidx.room.RoomDatabase
import sdk.welrelia.com.core.datasource.model.Cache
import sdk.welrelia.com.core.datasource.model.Server
import sdk.welrelia.com.core.datasource.model.Session
import sdk.welrelia.com.core.datasource.model.Tenant
import sdk.welrelia.com.core.datasource.model.User

/**
 * The SDK's own database: the sessions with their server, tenant and user, and the cached responses
 * of each session.
 */
@Database(entities = [Session::class, Server::class, Tenant::class, User::class, Cache::class], version = 1, exportSchema = false)
abstract class SdkDatabase : RoomDatabase() {
    /**
     * Changing an entity changes the shape SdkDatabase_Impl validates on open. Version 1 declares
     * no migrations.
     */
    abstract fun sessionDao(): SessionDao
    abstract fun serverDao(): ServerDao
    abstract fun tenantDao(): TenantDao
    abstract fun userDao(): UserDao
    abstract fun cacheDao(): CacheDao
}
