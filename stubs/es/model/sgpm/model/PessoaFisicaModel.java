package es.model.sgpm.model;

import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.TpCadastroStmType;

import javax.persistence.Entity;

/**
 * Substituto da biblioteca da empresa: pessoa física, com o CPF só em dígitos. A inscrição é o codPessoa seguido
 * de um dígito verificador (módulo 11).
 */
@Entity
public class PessoaFisicaModel extends PessoaModel implements IStmCadastro {

	private String cpf;

	public String getCpf() {
		return cpf;
	}

	@Override
	public Integer getId() {
		return getCodPessoa();
	}

	@Override
	public Integer getNrInscricao() {
		int soma = 0;
		int peso = 2;
		for (int codigo = getCodPessoa(); codigo > 0; codigo /= 10) {
			soma += codigo % 10 * peso++;
		}
		int digito = 11 - soma % 11;
		return getCodPessoa() * 10 + (digito > 9 ? 0 : digito);
	}

	@Override
	public String getNmCadastro() {
		return getNome();
	}

	@Override
	public String getNrDocumento() {
		return cpf;
	}

	@Override
	public TpCadastroStmType getTpCadastroStm() {
		return TpCadastroStmType.PESSOA_FISICA;
	}
}
