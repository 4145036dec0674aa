/*
 * Builds one DAO per entity type over a single database and registers each under its entity class.
 * The constructor copies each DAO's config from the shared map and gives the copy its own identity
 * scope of the requested type, so sessions built from the same map do not share cached entities.
 * The getters return the same DAO instances for the session's whole life, and clear() empties
 * every identity scope at once.
 */
package cz.jalmevel.duslo.entity;

import android.database.sqlite.SQLiteDatabase;

import cz.jalmevel.greendao.EternalDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends EternalDaoSession {

    /**
     * Per-session copies; the DAOs below are created from these, so the identity scopes emptied in
     * clear() are the ones the DAOs use.
     */
    private final DaoConfig contentDaoConfig;
    private final DaoConfig consultantDaoConfig;
    private final DaoConfig productDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig variableDaoConfig;
    private final DaoConfig expressionDaoConfig;
    private final DaoConfig calculatorDaoConfig;

    private final ContentDao contentDao;
    private final ConsultantDao consultantDao;
    private final ProductDao productDao;
    private final CategoryDao categoryDao;
    private final VariableDao variableDao;
    private final ExpressionDao expressionDao;
    private final CalculatorDao calculatorDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for every DAO class listed here; a missing one makes get
        // return null and the clone call fail.
        contentDaoConfig = daoConfigMap.get(ContentDao.class).clone();
        contentDaoConfig.initIdentityScope(type);

        consultantDaoConfig = daoConfigMap.get(ConsultantDao.class).clone();
        consultantDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        variableDaoConfig = daoConfigMap.get(VariableDao.class).clone();
        variableDaoConfig.initIdentityScope(type);

        expressionDaoConfig = daoConfigMap.get(ExpressionDao.class).clone();
        expressionDaoConfig.initIdentityScope(type);

        calculatorDaoConfig = daoConfigMap.get(CalculatorDao.class).clone();
        calculatorDaoConfig.initIdentityScope(type);

        // Each DAO gets this session, which CalculatorDao and CategoryDao pass on to the entities
        // they attach.
        contentDao = new ContentDao(contentDaoConfig, this);
        consultantDao = new ConsultantDao(consultantDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        variableDao = new VariableDao(variableDaoConfig, this);
        expressionDao = new ExpressionDao(expressionDaoConfig, this);
        calculatorDao = new CalculatorDao(calculatorDaoConfig, this);

        // These mappings let code such as the deleteCascade methods look up a DAO by entity class
        // through getSession().getDao(...).
        registerDao(Content.class, contentDao);
        registerDao(Consultant.class, consultantDao);
        registerDao(Product.class, productDao);
        registerDao(Category.class, categoryDao);
        registerDao(Variable.class, variableDao);
        registerDao(Expression.class, expressionDao);
        registerDao(Calculator.class, calculatorDao);
    }
    
    /**
     * Drops cached entities in all seven scopes, so later loads read fresh rows from the database
     * instead of returning earlier instances.
     */
    public void clear() {
        contentDaoConfig.getIdentityScope().clear();
        consultantDaoConfig.getIdentityScope().clear();
        productDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        variableDaoConfig.getIdentityScope().clear();
        expressionDaoConfig.getIdentityScope().clear();
        calculatorDaoConfig.getIdentityScope().clear();
    }

    public ContentDao getContentDao() {
        return contentDao;
    }

    public ConsultantDao getConsultantDao() {
        return consultantDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public VariableDao getVariableDao() {
        return variableDao;
    }

    public ExpressionDao getExpressionDao() {
        return expressionDao;
    }

    public CalculatorDao getCalculatorDao() {
        return calculatorDao;
    }

}
