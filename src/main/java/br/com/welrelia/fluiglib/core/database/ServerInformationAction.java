package br.com.welrelia.fluiglib.core.database;

import com.j256.ormlite.dao.RuntimeExceptionDao;

/**
 * Supplies the ServerInformation DAO used by DataBaseUtils.
 */
public interface ServerInformationAction {

	/**
	 * Irá retornar o Dao para manipulação do banco
	 */
	RuntimeExceptionDao<ServerInformation, Integer> getSimpleServerInformationDao();

}
