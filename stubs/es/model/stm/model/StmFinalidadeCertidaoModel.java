package es.model.stm.model;

import es.model.stm.types.TpFinalidadeCertidaoType;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

/**
 * Substituto da biblioteca da empresa: finalidade de uma certidão, por tipo de cadastro.
 */
@Entity
public class StmFinalidadeCertidaoModel {

	@Id
	private Integer idFinalidadeCertidao;

	private String dsFinalidadeCertidao;

	@Enumerated(EnumType.STRING)
	private TpFinalidadeCertidaoType tpFinalidadeCertidao;

	public Integer getIdFinalidadeCertidao() {
		return idFinalidadeCertidao;
	}

	public String getDsFinalidadeCertidao() {
		return dsFinalidadeCertidao;
	}
}
