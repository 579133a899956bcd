package es.model.sgpm.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Substituto da biblioteca da empresa: um operador (usuário) de uma parte do sistema.
 */
@Entity
public class OperadorModel {

	@Id
	private Integer idOperador;

	private String login;

	private Integer idParteSistema;

	public Integer getIdOperador() {
		return idOperador;
	}
}
