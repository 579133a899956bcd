package es.utilitarios.sessao;

import es.dao.Conexao;

/**
 * Substituto da biblioteca da empresa: a entidade (município) do portal, com o nome das configurações
 * (portal.entidade).
 */
public class EntidadeSessao {

	public String getNmEntidadeParaPortal() {
		return Conexao.buscarConfiguracao("portal.entidade");
	}
}
