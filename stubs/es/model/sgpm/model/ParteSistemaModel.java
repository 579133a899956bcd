package es.model.sgpm.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Substituto da biblioteca da empresa: uma parte do sistema, a que pertencem os operadores.
 */
@Entity
public class ParteSistemaModel {

	@Id
	private Integer idParteSistema;

	private String nome;
}
