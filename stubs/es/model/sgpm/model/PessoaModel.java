package es.model.sgpm.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Substituto da biblioteca da empresa: uma pessoa, física ou jurídica (tabela única, coluna dtype).
 */
@Entity
public class PessoaModel {

	@Id
	private Integer codPessoa;

	private String nome;

	public Integer getCodPessoa() {
		return codPessoa;
	}

	public String getNome() {
		return nome;
	}

	public boolean ehPessoaJuridica() {
		return false;
	}

	/** CPF ou CNPJ, conforme o tipo da pessoa. */
	public String getNrDocumento() {
		return null;
	}
}
