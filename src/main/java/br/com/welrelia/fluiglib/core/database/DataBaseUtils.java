package br.com.welrelia.fluiglib.core.database;

import br.com.welrelia.fluiglib.core.interfaces.ApplicationAction;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

/**
 * Classe com utilitários para o banco
 */
public class DataBaseUtils {


	/**
	 * Irá retornar qual o objeto do servidor que está logado retornará null caso não tenha usuario logado
	 */
	public static ServerInformation getLoggedServer(ApplicationAction action) throws Exception {
		// The DAO comes from the helper on every call, so a helper swapped at runtime is picked up
		// here.
		final RuntimeExceptionDao<ServerInformation, Integer> simpleServerInformationDao = action.getServerInformationHelper().getSimpleServerInformationDao();
		QueryBuilder<ServerInformation, Integer> loggedQueryBuilder = simpleServerInformationDao.queryBuilder();
		// Selects rows whose logged flag is true; no ordering is applied, so with several such
		// rows the one returned is whichever the database yields first.
		loggedQueryBuilder.where().eq(ServerInformation.SERVER_LOGGED_ACTUALLY, true);
		// Returns null when no row matches, meaning nobody is logged in.
		return simpleServerInformationDao.queryForFirst(loggedQueryBuilder.prepare());
	}

}
