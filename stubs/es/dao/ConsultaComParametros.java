package es.dao;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Substituto da biblioteca da empresa: uma consulta HQL montada aos pedaços, com seus parâmetros nomeados.
 */
public class ConsultaComParametros {

	private final Class<?> classe;
	private final StringBuilder hql = new StringBuilder();
	private final Map<String, Object> parametros = new LinkedHashMap<>();

	public ConsultaComParametros(Class<?> classe) {
		this.classe = classe;
	}

	public void concatenar(String trecho) {
		hql.append(trecho);
	}

	public void adicionarParametro(String nome, Object valor) {
		parametros.put(nome, valor);
	}

	Class<?> getClasse() {
		return classe;
	}

	String getHql() {
		return hql.toString();
	}

	Map<String, Object> getParametros() {
		return parametros;
	}
}
