package es.model.sgpm.model;

import javax.persistence.Entity;

/**
 * Substituto da biblioteca da empresa: pessoa jurídica, com o CNPJ só em dígitos.
 */
@Entity
public class PessoaJuridicaModel extends PessoaModel {

	private String cnpj;

	@Override
	public boolean ehPessoaJuridica() {
		return true;
	}

	@Override
	public String getNrDocumento() {
		return cnpj;
	}
}
