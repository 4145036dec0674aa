/*
 * Opens the bundled SQLite database through an asset helper and answers the app's read queries
 * with DAO sessions. Each query takes a fresh session from createSession, which goes through the
 * App's shared DB rather than this object's own daoMaster. Calculator and category lookups load
 * one row by key and then attach their child lists through separate queries on the parent guid. It
 * also serves the AbstractDB hooks for the importer: object factory, HTTP interceptor and update
 * URL.
 */
package cz.jalmevel.duslo

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper
import cz.jalmevel.apptemplate.AbstractDB
import cz.jalmevel.apptemplate.SimpleImportHttpInterceptor
import cz.jalmevel.duslo.entity.Calculator
import cz.jalmevel.duslo.entity.Category
import cz.jalmevel.duslo.entity.CategoryDao
import cz.jalmevel.duslo.entity.Consultant
import cz.jalmevel.duslo.entity.DaoMaster
import cz.jalmevel.duslo.entity.DaoSession
import cz.jalmevel.duslo.entity.Expression
import cz.jalmevel.duslo.entity.ExpressionDao
import cz.jalmevel.duslo.entity.ObjectFactoryImpl
import cz.jalmevel.duslo.entity.Product
import cz.jalmevel.duslo.entity.ProductDao
import cz.jalmevel.duslo.entity.Variable
import cz.jalmevel.duslo.entity.VariableDao
import cz.jalmevel.http.HttpInterceptor
import cz.jalmevel.util.Platform
import org.importer.ObjectFactory

class DB(context: Context) : AbstractDB {

    private val DB_NAME = "duslo.db"
    private val db: SQLiteDatabase
    private val daoMaster: DaoMaster

    init {
        val helper = AssetOpenHelper(context, DB_NAME)
        // Asking for writableDatabase is what makes SQLiteAssetHelper copy or upgrade the packaged
        // database, so this happens eagerly in the constructor.
        db = helper.writableDatabase
        daoMaster = DaoMaster(db)
    }

    override fun newSession(): DaoSession {
        return daoMaster.newSession()
    }

    override fun getObjectFactory(): ObjectFactory {
        return ObjectFactoryImpl.getInstance()
    }

    override fun getHttpInterceptor(): HttpInterceptor {
        return SimpleImportHttpInterceptor()
    }

    override fun getUpdateContentUrl(): String {
        // Expects the content row with key 1; if load returns null, the property access throws a
        // NullPointerException.
        return createSession().contentDao.load(1L).updateContentUrl
    }

    /**
     * Goes through the App companion, so it only works after App has finished construction; the
     * constructor above never calls it.
     */
    fun createSession(): DaoSession {
        return ApplicationDuslo.App.DB.newSession()
    }

    fun getCalculators(): List<Calculator> {
        return createSession().calculatorDao.queryBuilder().list()
    }

    fun getCalculatorByGuid(guid: Long): Calculator {
        val session = createSession()
        val calc = session.calculatorDao.load(guid)
        // The calculator row and its two child lists come from three separate sessions; for guid 7
        // the variables are those whose VariableCalculatorGuid equals 7.
        calc.variables = getVariablesForCalc(guid)
        calc.expressions = getExpressionsForCalc(guid)
        return calc
    }

    private fun getVariablesForCalc(calcGuid: Long): List<Variable> {
        val session = createSession()
        return session.variableDao.queryBuilder().where(VariableDao.Properties.VariableCalculatorGuid.eq(calcGuid)).list()
    }

    private fun getExpressionsForCalc(calcGuid: Long): List<Expression> {
        val session = createSession()
        return session.expressionDao.queryBuilder().where(ExpressionDao.Properties.ExpressionCalculatorGuid.eq(calcGuid)).list()
    }

    /**
     * Ordered by ascending SortIndex, unlike calculators and contacts, which come back in query
     * order.
     */
    val categories: List<Category>
        get() = createSession().categoryDao.queryBuilder().orderAsc(CategoryDao.Properties.SortIndex).list()

    fun getCategoryByGuid(guid: Long): Category {
        val session = createSession()
        val calc = session.categoryDao.load(guid)
        // The products are filtered by the category guid and ordered by SortIndex; a missing
        // category makes this assignment throw.
        calc.products = getProductsForCategory(guid)
        return calc
    }

    private fun getProductsForCategory(catGuid: Long): List<Product> {
        val session = createSession()
        return session.productDao.queryBuilder().where(ProductDao.Properties.ProductCategoryGuid.eq(catGuid)).orderAsc(ProductDao.Properties.SortIndex).list()
    }

    val products: List<Product>
        get() = createSession().productDao.queryBuilder().orderAsc(ProductDao.Properties.SortIndex).list()

    val contacts: List<Consultant>
        get() = createSession().consultantDao.queryBuilder().list()

    fun getContact(guid: Long): Consultant {
        val session = createSession()
        return session.consultantDao.load(guid)
    }

    /**
     * The app's version code is the database version, so each new version code counts as an
     * upgrade.
     */
    class AssetOpenHelper(context: Context, name: String) : SQLiteAssetHelper(context, name, null, Platform.getAppVersionCode()) {

        init {
            // With a forced upgrade, any version increase replaces the local database with the
            // packaged copy, dropping local changes.
            setForcedUpgrade()
        }
    }

}
